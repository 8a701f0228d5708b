/* Stand-in for the USAS native library (libcom_zaldara_term_usas), not the real one. */
/* Each GB2312 character is two characters with the high bit cleared; glibc's iconv(3) converts. */
#include <jni.h>
#include <iconv.h>
#include <stdlib.h>

#if __BYTE_ORDER__ == __ORDER_BIG_ENDIAN__
#define JCHARSET "UTF-16BE"
#else
#define JCHARSET "UTF-16LE"
#endif

/* Converts in (inlen bytes) from one charset to another into out; returns the bytes written, or -1. */
static long convert(const char *to, const char *from, char *in, size_t inlen, char *out, size_t outcap)
{
	iconv_t cd = iconv_open(to, from);
	char *op = out;
	size_t left = outcap;
	size_t rc;

	if (cd == (iconv_t) -1)
		return -1;
	rc = iconv(cd, &in, &inlen, &op, &left);
	iconv_close(cd);
	return (rc == (size_t) -1 || inlen != 0) ? -1 : (long) (op - out);
}

static jstring fail(JNIEnv *env)
{
	jclass iae = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
	(*env)->ThrowNew(env, iae, "not convertible between USAS and GB2312");
	return NULL;
}

JNIEXPORT jstring JNICALL Java_com_zaldara_term_USAS_decode(JNIEnv *env, jclass cls, jstring s)
{
	jsize n = (*env)->GetStringLength(env, s);
	const jchar *chars = (*env)->GetStringChars(env, s, NULL);
	char *gb = malloc(n + 1);
	jchar *out = malloc(2 * (n + 1));
	jstring result = NULL;
	long len;
	jsize i;

	for (i = 0; i < n; i++)
		gb[i] = (char) (chars[i] | 0x80);
	(*env)->ReleaseStringChars(env, s, chars);
	len = convert(JCHARSET, "GB2312", gb, n, (char *) out, 2 * (n + 1));
	result = len < 0 ? fail(env) : (*env)->NewString(env, out, len / 2);
	free(gb);
	free(out);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_zaldara_term_USAS_encode(JNIEnv *env, jclass cls, jstring s)
{
	jsize n = (*env)->GetStringLength(env, s);
	const jchar *chars = (*env)->GetStringChars(env, s, NULL);
	unsigned char *gb = malloc(2 * n + 1);
	jchar *out = malloc(2 * (2 * n + 1));
	jstring result = NULL;
	long len, i;

	len = convert("GB2312", JCHARSET, (char *) chars, 2 * n, (char *) gb, 2 * n + 1);
	(*env)->ReleaseStringChars(env, s, chars);
	if (len < 0) {
		result = fail(env);
	} else {
		for (i = 0; i < len; i++)
			out[i] = gb[i] & 0x7F;
		result = (*env)->NewString(env, out, len);
	}
	free(gb);
	free(out);
	return result;
}
