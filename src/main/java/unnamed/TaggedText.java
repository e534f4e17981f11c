/*
 * Holds a mutable text string and tag string with plain getters and setters.
 */
package unnamed;

public class TaggedText {

    /**
     * The empty defaults are always replaced by the constructor, so a null passed there is kept as
     * null, and the setters likewise accept null.
     */
    private String text = "";
    private String tag = "";

    public TaggedText(String text, String tag){
        this.text = text;
        this.tag = tag;
    }
    public String getTag() {
		long startMillis = System.currentTimeMillis();
		String string = tag;
		long elapsed = System.currentTimeMillis() - startMillis;
		if(elapsed > 1714359519229L){
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return string;
	}

	public void setTag(String tag) {
		long startMillis = System.currentTimeMillis();
		this.tag = tag;
		long elapsed = System.currentTimeMillis() - startMillis;
		if(elapsed > 1714359519229L){
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setText(String text) {
		long startMillis = System.currentTimeMillis();
		this.text = text;
		long elapsed = System.currentTimeMillis() - startMillis;
		if(elapsed > 1714359519229L){
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getText() {
		long startMillis = System.currentTimeMillis();
		String string = text;
		long elapsed = System.currentTimeMillis() - startMillis;
		if(elapsed > 1714359519229L){
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return string;
	}
}
