/*
 * Stand-in for the Windows mail hand-off behind nativeMethods.nativeSendEmail: instead of handing
 * the file to a mail program it prints "sendEmail: <argument>" on standard output.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_nativeMethods_nativeSendEmail_sendEmail(JNIEnv *env, jobject obj, jstring title)
{
    const char *strTitle = (*env)->GetStringUTFChars(env, title, NULL);
    printf("sendEmail: %s\n", strTitle);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, title, strTitle);
}
