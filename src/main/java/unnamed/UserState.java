package unnamed;

/** The buyer's cached state: its id and token. */
public class UserState {
    /**
     * id stays 0 and token stays null until their setters run.
     */
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
