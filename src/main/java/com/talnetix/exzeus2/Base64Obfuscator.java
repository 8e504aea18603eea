package com.talnetix.exzeus2;

import com.google.android.vending.licensing.Obfuscator;
import com.google.android.vending.licensing.ValidationException;
import com.talnetix.NativeCalls;

// Obfuscator backed by the native encoding routines
public class Base64Obfuscator implements Obfuscator {
  private static final String TAG = "BlazingsSoulsZ2Obfuscator";
  private static final String PREFERRED_ENCODING = "UTF-8";

  @Override
  public String obfuscate(String original, String key) {

// the string is padded to at least 32 characters before encoding
   int taille = original.length();


		// pad with characters taken from the tag
	    for(int i=original.length(); i< 32; i++) {
		  // i&15 keeps the index in 0..15, so only the first 16 characters of TAG are used even
		  // though the padding can reach position 31.
		  original += TAG.charAt(i&15);
		  }
	
	// output buffer is twice the padded size plus 16 bytes
	 byte[] destination = new byte[original.length() * 2 + 8 + 8];
	 // The length passed is the original unpadded length, not the padded one, so the native side
	 // sees how much of the input is real text.
	 NativeCalls.nativeA(original.getBytes(), destination, taille);
        // The result is built from the whole buffer, so any unwritten tail bytes stay in the
        // string as zero characters.
        return new String(destination);    
  }

  @Override
  public String unobfuscate(String obfuscated, String key) throws ValidationException {

//	encoded input is twice the size of the plain text plus 16 bytes
	int taille = (obfuscated.length() - 8 - 8) / 2;
	// Input shorter than 18 characters gives a size below 1, for example 17 characters gives
	// (17-16)/2 = 0.
	if (taille<1) throw new ValidationException("illegal string size");
	 byte[] destination = new byte[taille];
	 // A padded 32-character input encodes to 80 bytes, which maps back here to a 32-byte buffer.
	 int fflag = NativeCalls.nativeB(obfuscated.getBytes(), destination);
	 if (fflag==0) throw new ValidationException("Checksum mismatch");
	// cropping extra bytes if any is present
		byte[] destination2 = new byte[fflag];
			  // Copies only the bytes the native call reported, dropping the padding; a count
			  // larger than the buffer would throw ArrayIndexOutOfBoundsException.
			  for (int i=0;i<fflag;i++) destination2[i] = destination[i];
	String retval = new String(destination2);
	return retval;
  }
}
