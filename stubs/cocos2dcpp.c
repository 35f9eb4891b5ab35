/* Stand-in for the game's native library cocos2dcpp: it only logs what the Java side hands it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_soltanex_fruitshooter_FruitShooter_BuySuccess(JNIEnv *env, jclass cls, jint itemflag, jint count)
{
    char text[64];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(text, sizeof text, "BuySuccess %d %d", (int) itemflag, (int) count);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
