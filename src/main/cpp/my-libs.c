/* my-libs: the app's native settings. It holds no URL and no key of its own: each service URL is the
   local server's path under BUSRO_SERVER, each key is BUSRO_KEY; unset, they are empty strings. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring url(JNIEnv *env, const char *path) {
    const char *server = getenv("BUSRO_SERVER");
    char buf[1024] = "";
    if (server) snprintf(buf, sizeof buf, "%s%s", server, path);
    return (*env)->NewStringUTF(env, buf);
}

static jstring key(JNIEnv *env) {
    const char *k = getenv("BUSRO_KEY");
    return (*env)->NewStringUTF(env, k ? k : "");
}

#define URL(name, path) JNIEXPORT jstring JNICALL \
    Java_com_galvedex_busrodaegu_util_NetworkUtil_##name(JNIEnv *env, jclass cls) { return url(env, path); }
#define KEY(owner, name) JNIEXPORT jstring JNICALL \
    Java_com_galvedex_busrodaegu_##owner##_##name(JNIEnv *env, jobject obj) { return key(env); }

URL(urlSearchStation, "/bus/station/search")
URL(urlSearchRoute, "/bus/route/search")
URL(urlStationRoute, "/bus/route/stations")
URL(urlStationCarPosition, "/bus/route/positions")
URL(urlBusArrivalInfo, "/bus/arrival/")
URL(urlSearchDestination, "/bus/destination")
URL(urlRouteInfo, "/bus/route/info")
URL(urlSubwayArrivalInfo, "/subway/arrival")

KEY(util_FirebaseWeatherUtil, getServerKeyWeather)
KEY(activity_BSRIntroActivity, getServerKey1)
KEY(activity_BSRIntroActivity, getServerKey01)
KEY(activity_BSRIntroActivity, getServerKey02)
KEY(activity_BSRIntroActivity, getServerKey03)
