/*
 * Holds string constants in a tree of nested interfaces, each computed by passing two byte arrays
 * to StringDecoder.decode when its interface is initialized. Interface fields are implicitly
 * public static final, but because their initializers call a method they are not compile-time
 * constants, so callers are not given inlined copies and reading one runs its owning interface's
 * initializer. Each nested interface initializes on its own, so reading a detail field does not
 * run its enclosing section's initializers. If decode throws, the first access fails with
 * ExceptionInInitializerError and later accesses with NoClassDefFoundError.
 */
package unnamed;

/**
 * A class implementing this interface inherits only the three top-level fields; section values are
 * reached by qualified names such as EncodedStrings2.SectionTwo.SectionTwoDetail.encodedValue3.
 */
public interface EncodedStrings2 {
	/**
	 * Each initializer builds both arrays as fresh literals, so no array is shared between calls
	 * and no field's input can alter another's.
	 */
	String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});

	String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});

	String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * SectionOne's encodedValue1 hides the top-level field of the same name, so the simple name
	 * inside SectionOne resolves to SectionOne's own field.
	 */
	interface SectionOne {

		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		/**
		 * Member interfaces are implicitly public and static, so a detail interface keeps no link
		 * to an enclosing instance and is loaded as a separate type.
		 */
		interface SectionOneDetail {

			/**
			 * Inside SectionOneDetail the simple name encodedValue1 means this field, hiding both
			 * SectionOne.encodedValue1 and EncodedStrings2.encodedValue1.
			 */
			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}

	interface SectionTwo {
		
		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		/**
		 * Reading SectionTwoDetail.encodedValue2 initializes only SectionTwoDetail, running its
		 * three decode calls in textual order and none from SectionTwo.
		 */
		interface SectionTwoDetail {

			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}

	interface SectionThree {

		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		interface SectionThreeDetail {

			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}

	interface SectionFour {
		
		/**
		 * As in the other sections, this field shares its name with the detail interface's first
		 * field, so code reading it must qualify it with the interface name.
		 */
		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		
		interface SectionFourDetail {

			/**
			 * These eight fields are initialized together: the first read of any one runs all
			 * eight decode calls, top to bottom.
			 */
			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue4 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue5 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue6 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue7 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue8 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}
	interface SectionFive {

		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		interface SectionFiveDetail {
			
			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}

	}

	interface SectionSix {

		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		/**
		 * Touching any field here runs all 54 decode calls at once, since an interface initializes
		 * as a whole; adding fields lengthens that first access.
		 */
		interface SectionSixDetail {
			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue4 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue5 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue6 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue7 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue8 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue9 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue10 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue11 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue12 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue13 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue14 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue15 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue16 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue17 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue18 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue19 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue20 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue21 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue22 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue23 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue24 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue25 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue26 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue27 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue28 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue29 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue30 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue31 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue32 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue33 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue34 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue35 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue36 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue37 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue38 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue39 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue40 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue41 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue42 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue43 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue44 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue45 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue46 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue47 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue48 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue49 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue50 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue51 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue52 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue53 = StringDecoder.decode(new byte[] {}, new byte[] {});
			/**
			 * The numbering runs from 1 to 54 without gaps; a new field needs a name not already
			 * used in SectionSixDetail, or the interface will not compile.
			 */
			String encodedValue54 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}

	interface SectionSeven {
		
		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		
		/**
		 * SectionSevenDetail's four fields are independent of SectionSeven.encodedValue1; reading
		 * one does not initialize the other interface.
		 */
		interface SectionSevenDetail {

			String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
			String encodedValue4 = StringDecoder.decode(new byte[] {}, new byte[] {});
		}
	}

	/**
	 * SectionEight is the only section with no detail interface, so its three fields sit directly
	 * in it and are initialized together on first access.
	 */
	interface SectionEight {

		String encodedValue1 = StringDecoder.decode(new byte[] {}, new byte[] {});
		String encodedValue2 = StringDecoder.decode(new byte[] {}, new byte[] {});
		/**
		 * Initialized last within SectionEight, after encodedValue1 and encodedValue2, by the
		 * textual-order rule for interface fields.
		 */
		String encodedValue3 = StringDecoder.decode(new byte[] {}, new byte[] {});
	}
}
