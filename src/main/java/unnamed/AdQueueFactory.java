package unnamed;

/** Makes a network's channel queue with the capacity its strategy allows (AdChannelRouter's strategies). */
public interface AdQueueFactory {

    AdChannel createQueue(String channelName);

    /**
     * The queue capacity that the network's strategy allows for channelName.
     */
    int getLimit(String channelName);
}
