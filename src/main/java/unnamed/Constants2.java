/*
 * Groups shared constants into nested interfaces: four int codes that are compile-time constants,
 * and three sets of String fields. Each String field is built by passing two byte arrays to
 * StringDecoder.decode when its interface is initialized. The file holds no methods or mutable
 * state, only static final fields. Each nested interface initializes on its own, so one set's
 * decode calls run only when that set is first touched.
 */
package unnamed;

/**
 * Fields declared in an interface are implicitly public, static and final, so every member below
 * is a shared constant rather than per-object state.
 */
public interface Constants2
{
	interface IntCodes
	{
		/**
		 * These values are constant expressions, so javac inlines them into any class that reads
		 * them; changing one requires recompiling those readers, not just this file.
		 */
		int ONE = 1;
		int TWO = 2;
		int THREE = 3;
		int FOUR = 4;
	}
	
	interface EncodedStrings
	{
		/**
		 * These are not constant expressions: all 25 decode calls run in declaration order the
		 * first time any field here is read. An exception from any call surfaces as
		 * ExceptionInInitializerError, and later reads then fail with NoClassDefFoundError.
		 */
		String
		encodedText01 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText02 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText03 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText04 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText05 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText06 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText07 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText08 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText09 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText10 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText11 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText12 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText13 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText14 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText15 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText16 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText17 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText18 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText19 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText20 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText21 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText22 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText23 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText24 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedText25 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		)
		;
	}
	
	/**
	 * Kept as a separate interface, so reading one of these ten fields triggers only these ten
	 * decode calls, not the 25 above.
	 */
	interface EncodedStringsShort
	{
		String
		encodedShortText01 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText02 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText03 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText04 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText05 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText06 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText07 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText08 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText09 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedShortText10 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		)
		;
	}
	
	interface EncodedStringsTiny
	{
		/**
		 * Same pattern for three strings: each field passes a first and a second byte array, in
		 * that order, to StringDecoder.decode during this interface's initialization.
		 */
		String
		encodedTinyText01 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedTinyText02 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		),
		encodedTinyText03 = StringDecoder.decode(
			new byte[] {
				
			},
			new byte[] {
				
			}
		)
		;
	}
}
