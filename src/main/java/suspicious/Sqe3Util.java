/*
 * Reads the "sqe3" asset and decrypts it into text. readEncryptedConfig passes the asset's
 * contents to decrypt. decrypt Base64-decodes them and runs a symmetric cipher whose key comes
 * from deriveKey. deriveKey builds the key from a package name read from a floating-feature
 * setting and from that package's uid. Every method catches its own exceptions, logs them and
 * returns an empty string.
 */
package suspicious;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.widget.util2.AppUtils;

public final class Sqe3Util {
	public final Context context;

	public Sqe3Util(Context context) {
		this.context = context;
	}

	public final String decrypt(String str) {
		try {
			String deriveKey = deriveKey();
			// The IV is the first 16 characters of the derived key. A key shorter than 16
			// characters throws here, and decrypt returns "".
			byte[] bytes = deriveKey.substring(0, 16).getBytes();
			Cipher instance = Cipher.getInstance(AppUtils.decodeString("UVVWVEwwTkNReTlRUzBOVE5WQmhaR1JwYm1jPQ=="));

			// Mode 2 is Cipher.DECRYPT_MODE.
			instance.init(2, new SecretKeySpec(deriveKey.getBytes(), AppUtils.decodeString("UVVWVA==")), new IvParameterSpec(bytes));
			byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(str));
			return new String(doFinal, StandardCharsets.UTF_8);
		} catch (Exception e) {
			SemLog.e("Sqe3DefaultUtil", "error", e);
			return "";
		}
	}

	public final String deriveKey() {
		try {
			String configPackageName =
					SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_ALRETO_CONFIG_PACKAGE_NAME");
			PackageManager packageManager = this.context.getPackageManager();
			// The uid is reduced modulo 10000 before it feeds the character shift below.
			int uid = packageManager.getApplicationInfo(configPackageName, 0).uid % 10000;
			int i = 40;
			// At most 40 characters of the package name are interleaved.
			if (configPackageName.length() <= 40) {
				i = configPackageName.length();
			}
			// interleave the fixed seed string with the package name, one character each
			String str2 = "";
			for (int i2 = 0; i2 < i; i2++) {
				str2 = str2 + "UVVWVEwwTkNReTlRUzBOVE5WQmhaR1JwYm1jPQ==".substring(i2, i2 + 1);
				str2 = str2 + configPackageName.substring(i2, i2 + 1);
			}
			long uidValue = uid;
			// Example: uid 10123 → 123; 123 >> 4 = 7; 7 * 5 * 3 = 105; j = 123 - 105 = 18.
			long j = uidValue - ((uidValue >> 4) * 5) * 3;
			StringBuilder sb3 = new StringBuilder();
			for (char c : str2.toCharArray()) {
				// Each character is shifted down by j / 5 (integer division), and j falls by one
				// per character. With j = 18 the shifts run 3, 3, 3, 3, 2, …
				char j7 = (char) ((int) (((long) c) - (j / 5)));
				// Stops before the encoded key would exceed 32 bytes. getBytes uses the platform
				// default charset, so multi-byte characters shorten the key.
				if (((sb3.toString() + j7).getBytes()).length > 32) {
					break;
				}
				sb3.append(j7);
				j--;
			}
			return sb3.toString();
		} catch (Exception e) {
			SemLog.e("Sqe3DefaultUtil", "error", e);
			return "";
		}
	}

	public final String readEncryptedConfig() {
		String str = "";
		try (InputStream open = this.context.getAssets().open("sqe3")) {
			// The buffer is sized by available() and filled by one read call.
			byte[] bArr = new byte[open.available()];
			open.read(bArr);
			str = decrypt(new String(bArr));
		} catch (Exception e) {
			SemLog.e("Sqe3DefaultUtil", "error", e);
		}
 	    return str;
	}

}
