/*
 * Encodes bytes to standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) and decodes it
 * back, using two lookup tables filled once in the static block. encode walks the input three
 * bytes at a time and pads the last group. decode first strips spaces, tabs and line breaks in
 * place, then requires a multiple of four characters, decodes each full quad and handles the last
 * quad separately for padding. A bad character or length makes decode return null rather than
 * throw.
 */
package unnamed;

public final class Base64Codec {
	private static char	PAD_CHAR = '=';
	private static byte[] DECODE_TABLE = new byte[128];
	private static char[] ENCODE_TABLE = new char[64];
	
	static {
		for (int i=0;i<128;i++) {
			// Every slot starts at -1 so isValidBase64Char rejects any ASCII char outside the
			// alphabet, the '=' pad included.
			DECODE_TABLE[i] = -1;
		}
		for (int i='Z';i>='A';i--)
			DECODE_TABLE[i] = (byte) (i-'A');
		for (int i='z';i>='a';i--) {
			DECODE_TABLE[i] = (byte) (i-'a'+26);
		}
		for (int i='9';i>='0';i--) {
			DECODE_TABLE[i] = (byte) (i-'0'+52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		
		for (int i=0;i<=25;i++) {
			ENCODE_TABLE[i] = (char) ('A'+i);
		}
		for (int i=26,j=0;i<=51;i++,j++) {
			ENCODE_TABLE[i] = (char) ('a'+j);
		}
		for (int i=52,j=0;i<=61;i++,j++) {
			ENCODE_TABLE[i] = (char) ('0'+j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';		
	}
	
	private static boolean isWhitespace(char ch) {
		return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}
	
	private static boolean isPadding(char ch) {
		return ch == PAD_CHAR;
	}
	
	private static boolean isValidBase64Char(char ch) {
		// The range check comes first so a char of 128 or more never indexes past the 128-entry
		// table.
		return ch < 128 && DECODE_TABLE[ch] != -1;
	}
	
	/**
	 * Encodes bytes with Base64; returns null for null input.
	 */
	public static String encode(byte[] data) {
		String encodedStr = null;
		if (data == null) {
			encodedStr = null;
		} else {			
			int bits = data.length * 8;
			if (bits == 0) {
				encodedStr = "";
			} else {				
				// Input is whole bytes, so leftOver is 0, 8 or 16 bits; for 4 bytes, 32 bits gives
				// end 1 and leftOver 8, and the output holds (1+1)*4 = 8 chars.
				int end = bits / 24;
				int leftOver = bits % 24;
				int i = 0;
				
				char[] out = new char[((leftOver == 0) ? end : end + 1) * 4];				
				int index = 0;
				int pos = 0;
				
				for (i = 0; i < end; i++) {
					byte b1 = data[pos++];
					byte b2 = data[pos++];
					byte b3 = data[pos++];
					
					byte l1 = (byte) (b2 & 0x0f);
					byte l2 = (byte) (b1 & 0x03);				
					
			        // Java shifts a negative byte with sign extension, so for bytes with the top
			        // bit set the XOR clears the copied sign bits; for 0xFF, -1 >> 2 stays -1 and
			        // XOR 0xC0 leaves 0x3F, index 63.
			        byte hi1 = ((b1 & 0xffffff80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0));
			        byte hi2 = ((b2 & 0xffffff80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0));
			        byte hi3 = ((b3 & 0xffffff80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc));					

					out[index++] = ENCODE_TABLE[hi1];
					// The second char takes b1's low 2 bits as its top bits plus b2's top 4 bits;
					// the third takes b2's low 4 bits plus b3's top 2; the fourth takes b3's low
					// 6.
					out[index++] = ENCODE_TABLE[hi2 | (l2 << 4)];
					out[index++] = ENCODE_TABLE[hi3 | (l1 << 2)];
					out[index++] = ENCODE_TABLE[b3 & 0x3f];					
				}

				// One spare byte gives two chars and two pads: for 'M' (77), hi1 = 19 gives 'T'
				// and (77 & 3) << 4 = 16 gives 'Q', so the result is "TQ==".
				if (leftOver == 8) {
					byte b1 = data[pos];				
					
			        byte l2 = (byte) (b1 & 0x03);
			        byte hi1 = ((b1 & 0xffffff80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0));
			        
			        out[index++] = ENCODE_TABLE[hi1];
			        out[index++] = ENCODE_TABLE[l2 << 4];
			        out[index++] = PAD_CHAR;
					out[index++] = PAD_CHAR;
				} else if (leftOver == 16) {
					byte b1 = data[pos];
					byte b2 = data[pos+1];
					
			        byte k = (byte) (b2 & 0x0f);
			        byte l2 = (byte) (b1 & 0x03);
			        
			        byte hi1 = ((b1 & 0xffffff80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0));
			        byte hi2 = ((b2 & 0xffffff80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0));

			        out[index++] = ENCODE_TABLE[hi1];
			        out[index++] = ENCODE_TABLE[hi2 | (l2 << 4)];
			        out[index++] = ENCODE_TABLE[k << 2];
			        out[index++] = PAD_CHAR;					
				} 				
				encodedStr = new String(out);
			}
		}
		
		return encodedStr;
	}
	
	public static byte[] decode(String base64) {
		byte[] result = null;
		if (base64 != null) {
			char[] data = base64.toCharArray();
			// From here on only the compacted length counts, since the tail of the array still
			// holds the old chars.
			int len = removeWhitespace(data);
			// A length that is not a multiple of four once whitespace is gone leaves result null.
			if (len % 4 == 0) {
				len /= 4;
				if (len == 0) {
					result = new byte[0];
				} else {
					// Sized as if every quad were full; the padded paths below copy into a shorter
					// array.
					byte[] out = new byte[len * 3];
					
					
					int pIndex = 0;
					int oIndex = 0;
					// Every quad but the last must be four alphabet chars, so a '=' anywhere
					// earlier returns null.
					for (int i=0;i<len-1;i++) {
						char base1 = data[pIndex++];
						if (!isValidBase64Char(base1)) {
							return null;
						}
						char base2 = data[pIndex++];
						if (!isValidBase64Char(base2)) {
							return null;
						}
						char base3 = data[pIndex++];
						if (!isValidBase64Char(base3)) {
							return null;
						}
						char base4 = data[pIndex++];
						if (!isValidBase64Char(base4)) {
							return null;
						}
						
						byte b1 = DECODE_TABLE[base1];
						byte b2 = DECODE_TABLE[base2];
						byte b3 = DECODE_TABLE[base3];
						byte b4 = DECODE_TABLE[base4];
						out[oIndex++] = (byte) (b1 << 2 | b2 >> 4);
						out[oIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
						out[oIndex++] = (byte) (b3 << 6 | b4);
					}
					
					// the last quad may carry padding
					char base1 = data[pIndex++];
					if (!isValidBase64Char(base1)) {
						result = null;
					} else {
						char base2 = data[pIndex++];
						if (!isValidBase64Char(base2)) {
							result = null;
						} else {
							byte b1 = DECODE_TABLE[base1];
							byte b2 = DECODE_TABLE[base2];
							char base3 = data[pIndex++];
							char base4 = data[pIndex++];
							if (!isValidBase64Char(base3) || !isValidBase64Char(base4)) {
								if (isPadding(base3) && isPadding(base4)) {
									// With two pads the second char's low 4 bits carry no data and
									// must be zero; "TQ==" passes since Q is 16, and 19 << 2 | 16
									// >> 4 = 77 restores 'M'.
									if ((b2 & 0xf) != 0) {
										result = null;
									} else {
										result = new byte[(len-1)*3+1];
										System.arraycopy(out, 0, result, 0, (len-1)*3);
										result[oIndex] = (byte) (b1 << 2 | b2 >> 4);
									}
								} else if (isValidBase64Char(base3) && isPadding(base4)) {
									byte b3 = DECODE_TABLE[base3];
									// With one pad the third char's low 2 bits carry no data and
									// must be zero.
									if ((b3 & 0x3) != 0) {
										result = null;
									} else {
										result = new byte[(len-1)*3 + 2];
										System.arraycopy(out, 0, result, 0, (len-1)*3);
										result[oIndex] = (byte) (b1 << 2 | b2 >> 4);
										result[oIndex+1] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
									}
								} else {
									result = null;
								}
							} else {
								byte b3 = DECODE_TABLE[base3];
								byte b4 = DECODE_TABLE[base4];
								out[oIndex++] = (byte) (b1 << 2 | b2 >> 4);
								out[oIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
								out[oIndex] = (byte) (b3 << 6 | b4);
								// With no padding the full-sized out array is returned as it is.
								result = out;
							}
						}
					}
				}
			}
			
		}
		return result;
	}
	
	private static int removeWhitespace(char[] data) {
		int index = 0;
		if (data != null) {
			for (int i=0,len=data.length;i<len;i++) {
				char ch = data[i];
				if (!isWhitespace(ch)) {
					// Compacts in place: each kept char moves forward, and the count of kept chars
					// is returned.
					data[index++] = data[i];
				}
			}
		}
		return index;
	}
}
