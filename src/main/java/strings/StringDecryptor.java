package strings;

class StringDecryptor {
	
	/**
	 * Tracks whether the encrypted strings have been decrypted or not.
	 */
	private static boolean initialized = false;
	
	/**
	 * Key used to encrypt and decrypt the strings.
	 */
	private static final char[] key = "".toCharArray();
	
	/**
	 * Array of encrypted strings.
	 */
	private static char[][] encryptedStrings = {};
	
	/**
	 * Get a string with the corresponding index from the set of encrypted
	 * strings.
	 * 
	 * @param index index of the string
	 * @return the string
	 */
	protected static String getString(int index) {
		if(!initialized) {
			decryptAll();
			initialized = true;
		}
		return new String(encryptedStrings[index]);
	}
	
	/**
	 * Decrypts all of the strings stored for the decryptor.
	 */
	private static void decryptAll() {
		for(int i = 0; i < encryptedStrings.length; i++) {
			char[] chars = encryptedStrings[i];
			for(int j = 0; j < chars.length; j++) {
				chars[j] ^= key[j % key.length];
			}
			encryptedStrings[i] = chars;
		}
	}
}
