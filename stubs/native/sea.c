/* Stand-in for the Sea native library (libjniOfyzSea2), not the real one. */
/* Printable ASCII is shifted within 0x20..0x7E by the four keys in turn; decode shifts back. */
#include <jni.h>
#include <stdlib.h>

static jstring shift(JNIEnv *env, jstring s, jint k1, jint k2, jint k3, jint k4, int sign)
{
	jint keys[4] = { k1, k2, k3, k4 };
	jsize n = (*env)->GetStringLength(env, s);
	jchar *out = malloc(2 * (n + 1));
	jstring result;
	jsize i;

	(*env)->GetStringRegion(env, s, 0, n, out);
	for (i = 0; i < n; i++) {
		if (out[i] >= 0x20 && out[i] <= 0x7E) {
			int k = ((keys[i % 4] % 95) + 95) % 95;
			out[i] = 0x20 + (out[i] - 0x20 + sign * k + 95) % 95;
		}
	}
	result = (*env)->NewString(env, out, n);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_zaldara_encoder_sea_Sea_encode(JNIEnv *env, jclass cls, jstring s,
		jint k1, jint k2, jint k3, jint k4)
{
	return shift(env, s, k1, k2, k3, k4, 1);
}

JNIEXPORT jstring JNICALL Java_com_zaldara_encoder_sea_Sea_decode(JNIEnv *env, jclass cls, jstring s,
		jint k1, jint k2, jint k3, jint k4)
{
	return shift(env, s, k1, k2, k3, k4, -1);
}
