/* Stand-in for libDeerRtcKit.so, the native RTC streaming engine behind com.dalberen.player.DRPlayerJni
 * (a renderer, not rebuilt here). It connects to nothing: after Play it reports init/connect/
 * "ice connected", then hands solid RGBA frames of the configured size to the video renderer from
 * its own thread (first frame and fps reported), until Stop or Destroy. */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct {
    JavaVM *vm;
    jobject callback, renderer, hardRenderer;
    jboolean hard;
    jclass frameClass;
    jmethodID frameInit, onInit, onConnect, onDisconnect, onFirstFrame, onRemote, onLocal, render, renderHard;
    int width, height, fps, running;
    pthread_t thread;
    pthread_mutex_t lock;
    pthread_cond_t cond;
} Player;

static int logLevel;

static int findInt(const char *s, const char *key) {
    const char *p = strstr(s, key);
    if (!p) return 0;
    p += strlen(key);
    while (*p == '\\' || *p == '"' || *p == ':' || *p == ' ') p++;
    return atoi(p);
}

static long long nowMs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    if (!obj) return NULL;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, name, sig);
    check(env);
    (*env)->DeleteLocalRef(env, cls);
    return id;
}

static void *run(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    JavaVMAttachArgs args = {JNI_VERSION_1_6, "DRPlayerStandin", NULL};
    if ((*p->vm)->AttachCurrentThreadAsDaemon(p->vm, (void **) &env, &args) != JNI_OK) return NULL;
    pthread_mutex_lock(&p->lock);
    int w = p->width > 0 ? p->width : 360, h = p->height > 0 ? p->height : 640;
    pthread_mutex_unlock(&p->lock);
    int len = w * h * 4;
    jbyte *pixels = malloc(len);
    for (int i = 0; i < len; i += 4) {
        pixels[i] = 0x20; pixels[i + 1] = 0x40; pixels[i + 2] = 0x60; pixels[i + 3] = (jbyte) 0xff;
    }
    long long start = nowMs(), second = start;
    int frames = 0, sent = 0;
    if (p->onConnect) (*env)->CallVoidMethod(env, p->callback, p->onConnect);
    check(env);
    if (p->onRemote) {
        jstring msg = (*env)->NewStringUTF(env, "{\"type\":6001,\"msg\":\"ice connected\"}");
        (*env)->CallVoidMethod(env, p->callback, p->onRemote, msg);
        check(env);
        (*env)->DeleteLocalRef(env, msg);
    }
    pthread_mutex_lock(&p->lock);
    while (p->running) {
        int fps = p->fps;
        pthread_mutex_unlock(&p->lock);
        jbyteArray data = (*env)->NewByteArray(env, len);
        (*env)->SetByteArrayRegion(env, data, 0, len, pixels);
        long long t = nowMs();
        if (p->hard && p->frameClass && p->renderHard) {
            jobject frame = (*env)->NewObject(env, p->frameClass, p->frameInit, data, w, h, (jlong) (t - start));
            check(env);
            if (frame) (*env)->CallVoidMethod(env, p->hardRenderer, p->renderHard, frame);
            (*env)->DeleteLocalRef(env, frame);
        } else if (!p->hard && p->render) {
            (*env)->CallVoidMethod(env, p->renderer, p->render, data, len, w, h);
        }
        check(env);
        (*env)->DeleteLocalRef(env, data);
        if (sent++ == 0 && p->onFirstFrame) {
            (*env)->CallVoidMethod(env, p->callback, p->onFirstFrame, (jlong) (t - start));
            check(env);
        }
        if (t - second >= 1000) {
            if (p->onLocal) (*env)->CallVoidMethod(env, p->callback, p->onLocal, frames, 0, 0.0f);
            check(env);
            frames = 0;
            second = t;
        }
        frames++;
        long long until = t + 1000 / fps;
        struct timespec ts;
        clock_gettime(CLOCK_REALTIME, &ts);
        long long wait = until - nowMs();
        if (wait < 0) wait = 0;
        ts.tv_sec += wait / 1000;
        ts.tv_nsec += (wait % 1000) * 1000000;
        if (ts.tv_nsec >= 1000000000) { ts.tv_sec++; ts.tv_nsec -= 1000000000; }
        pthread_mutex_lock(&p->lock);
        while (p->running && nowMs() < until) {
            if (pthread_cond_timedwait(&p->cond, &p->lock, &ts) != 0) break;
        }
    }
    pthread_mutex_unlock(&p->lock);
    free(pixels);
    (*p->vm)->DetachCurrentThread(p->vm);
    return NULL;
}

/* Ends the frame thread; returns 1 if it was running. */
static int halt(Player *p) {
    pthread_mutex_lock(&p->lock);
    int was = p->running;
    p->running = 0;
    pthread_cond_broadcast(&p->cond);
    pthread_mutex_unlock(&p->lock);
    if (was) pthread_join(p->thread, NULL);
    return was;
}

static jlong create(JNIEnv *env, jobject callback, jboolean isLive, jobject renderer, jobject hardRenderer) {
    Player *p = calloc(1, sizeof(Player));
    (*env)->GetJavaVM(env, &p->vm);
    pthread_mutex_init(&p->lock, NULL);
    pthread_cond_init(&p->cond, NULL);
    p->fps = 5;
    p->hard = isLive;
    p->callback = callback ? (*env)->NewGlobalRef(env, callback) : NULL;
    p->renderer = renderer ? (*env)->NewGlobalRef(env, renderer) : NULL;
    p->hardRenderer = hardRenderer ? (*env)->NewGlobalRef(env, hardRenderer) : NULL;
    p->onInit = method(env, callback, "onInit", "()V");
    p->onConnect = method(env, callback, "onConnect", "()V");
    p->onDisconnect = method(env, callback, "onDisconnect", "()V");
    p->onFirstFrame = method(env, callback, "onReceiveFirstFrame", "(J)V");
    p->onRemote = method(env, callback, "onPlayerRemoteMessage", "(Ljava/lang/String;)V");
    p->onLocal = method(env, callback, "onPlayerLocalMessage", "(IIF)V");
    p->render = method(env, renderer, "renderVideoFrame", "([BIII)V");
    p->renderHard = method(env, hardRenderer, "renderVideoFrame", "(Lcom/dalberen/player/DRVideoFrame;)V");
    jclass cls = (*env)->FindClass(env, "com/dalberen/player/DRVideoFrame");
    check(env);
    if (cls) {
        p->frameClass = (*env)->NewGlobalRef(env, cls);
        p->frameInit = (*env)->GetMethodID(env, cls, "<init>", "([BIIJ)V");
        check(env);
        (*env)->DeleteLocalRef(env, cls);
    }
    if (p->onInit) (*env)->CallVoidMethod(env, p->callback, p->onInit);
    return (jlong) (intptr_t) p;
}

JNIEXPORT jlong JNICALL Java_com_dalberen_player_DRPlayerJni_Create(JNIEnv *env, jobject thiz, jobject callback, jboolean isLive,
        jobject renderer, jobject audioRenderer, jobject hardDecoder, jobject hardRenderer) {
    return create(env, callback, isLive, renderer, hardRenderer);
}

JNIEXPORT jlong JNICALL Java_com_dalberen_player_DRPlayerJni_CreateV2(JNIEnv *env, jobject thiz, jobject callback, jboolean isLive,
        jobject renderer, jobject audioRenderer, jobject hardDecoder, jobject hardRenderer, jobject surface) {
    return create(env, callback, isLive, renderer, hardRenderer);
}

JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_Destroy(JNIEnv *env, jobject thiz, jlong client) {
    Player *p = (Player *) (intptr_t) client;
    halt(p);
    if (p->callback) (*env)->DeleteGlobalRef(env, p->callback);
    if (p->renderer) (*env)->DeleteGlobalRef(env, p->renderer);
    if (p->hardRenderer) (*env)->DeleteGlobalRef(env, p->hardRenderer);
    if (p->frameClass) (*env)->DeleteGlobalRef(env, p->frameClass);
    pthread_mutex_destroy(&p->lock);
    pthread_cond_destroy(&p->cond);
    free(p);
}

JNIEXPORT jboolean JNICALL Java_com_dalberen_player_DRPlayerJni_Play(JNIEnv *env, jobject thiz, jlong client) {
    Player *p = (Player *) (intptr_t) client;
    pthread_mutex_lock(&p->lock);
    int ok = 1;
    if (!p->running) {
        p->running = 1;
        if (pthread_create(&p->thread, NULL, run, p) != 0) p->running = ok = 0;
    }
    pthread_mutex_unlock(&p->lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_Stop(JNIEnv *env, jobject thiz, jlong client, jboolean inline_) {
    Player *p = (Player *) (intptr_t) client;
    if (halt(p) && p->onDisconnect) (*env)->CallVoidMethod(env, p->callback, p->onDisconnect);
}

JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetLogLevel(JNIEnv *env, jclass cls, jint level) {
    logLevel = level;
}

/* {"cmd":5002, "param":fps} changes the frame rate (kept to 1..10 here); other commands need an encoder. */
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_VideoStreamerSettings(JNIEnv *env, jobject thiz, jlong client, jstring settings) {
    Player *p = (Player *) (intptr_t) client;
    const char *s = (*env)->GetStringUTFChars(env, settings, NULL);
    if (findInt(s, "cmd") == 5002) {
        int fps = findInt(s, "param");
        pthread_mutex_lock(&p->lock);
        p->fps = fps < 1 ? 1 : (fps > 10 ? 10 : fps);
        pthread_mutex_unlock(&p->lock);
    }
    (*env)->ReleaseStringUTFChars(env, settings, s);
}

/* Takes the frame size (and fps) from the escaped "param" JSON of DRRtcInputParameters. */
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetRtcInputParameters(JNIEnv *env, jobject thiz, jlong client, jstring settings) {
    Player *p = (Player *) (intptr_t) client;
    const char *s = (*env)->GetStringUTFChars(env, settings, NULL);
    int fps = findInt(s, "fps");
    pthread_mutex_lock(&p->lock);
    p->width = findInt(s, "width");
    p->height = findInt(s, "height");
    if (fps > 0) p->fps = fps > 10 ? 10 : fps;
    pthread_mutex_unlock(&p->lock);
    (*env)->ReleaseStringUTFChars(env, settings, s);
}

/* No received stream, cache or bitrate to act on. */
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetRecordSourceVideoInDumper(JNIEnv *env, jobject thiz, jlong client, jstring path) {}
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetCacheStrategyTypeInDumper(JNIEnv *env, jobject thiz, jlong client, jint type) {}
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetSyncFrameAtPlayer(JNIEnv *env, jobject thiz, jlong client, jboolean openSync) {}
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_ChangeBitrate(JNIEnv *env, jobject thiz, jlong client, jint kbps) {}
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetOpenCacheFrameAtPlayer(JNIEnv *env, jobject thiz, jlong client, jboolean open) {}
JNIEXPORT void JNICALL Java_com_dalberen_player_DRPlayerJni_SetIsWaitForCacheBeforeAtPlayer(JNIEnv *env, jobject thiz, jlong client, jboolean wait) {}
