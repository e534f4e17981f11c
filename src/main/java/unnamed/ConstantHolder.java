/*
 * Holds two label strings as interface constants, each built by StringDecoder.decode when the
 * interface is first initialized.
 */
package unnamed;

public class ConstantHolder {

    public interface Labels {

        static final String LABEL_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        static final String LABEL_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
