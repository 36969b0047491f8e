/*
 * Signs text with an RSA private key and returns the signature as Base64: the key string is
 * Base64-decoded as PKCS#8, the UTF-8 content is signed with SHA1withRSA, and Base64Codec encodes
 * the bytes. Any failure, a key text Base64Codec rejects included, is printed and null is
 * returned.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String content, String privateKey) {
		String signature = null;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyFactory.generatePrivate(keySpec);
			
			Signature signature0 = Signature.getInstance("SHA1WithRSA");
			signature0.initSign(priKey);
			signature0.update(content.getBytes("UTF-8"));
			
			byte[] signed = signature0.sign();
			signature = Base64Codec.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return signature;
	}
}
