package unnamed;

public class AdConstants5 {

    public static final String DEFAULT_TAG = lIi11.II1i(new byte[]{},
            new byte[]{});

    public static final int errorCode = 1008;

}
