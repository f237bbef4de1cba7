/*
 * Collects shared constants used across the app. Most are string keys whose values equal their own
 * names, such as the SP_ ones. Others are extra keys for the music playback path. There are also
 * small integer codes for player controls and countdown states, plus named integer literals.
 */
package com.elmelio.colorful.util

object Constant {

     const val NULL_STRING = ""
     const val MQMS2 = "[mqms2]"
    //登录token
    const val SP_TOKEN = "SP_TOKEN"
    //返回到app/首页 看点
    const val SP_LOOK_ID = "SP_LOOK_ID"
    //返回到app/首页 看点 类型
    const val SP_LOOK_HOME = "SP_LOOK_HOME"
    //返回到app/首页 看点 id
    const val SP_LOOK_HOME_ID = "SP_LOOK_HOME_ID"
    //返回到app/动态 看点
    const val SP_LOOK_DYNAMIC = "SP_LOOK_DYNAMIC"

    //活动进入时间
    const val ACT_TIME = "ACT_TIME"

    /**
     * The countdown codes run downward from 7 to 5 and never overlap the control codes 1 to 4
     * below.
     */
    const val COUNTDOWN_START = 7
    const val COUNTDOWN_PAUSE = 6
    const val COUNTDOWN_FINISH = 5

    const val SP_INDEX = "SP_INDEX"
    const val SP_AIM = "SP_AIM"
    const val SP_ANDROID = "SP_ANDROID"
    const val SP_FIRST = "SP_FIRST"

    const val SP_MP4 = "SP_MP4"
    const val SP_TY = "SP_TY"
    const val SP_YL = "SP_YL"

    const val SP_ID = "SP_ID"
    const val SP_VOICE = "SP_VOICE"
    const val SP_DEVICEID = "SP_DEVICEID"
    const val SP_SEED = "SP_SEED"
    const val SP_TIME = "SP_TIME"
    const val SP_LIST = "SP_LIST"
    const val SP_UNIQUE_ID = "SP_UNIQUE_ID"
    //短视频选择进入首页
    const val SP_UP_INX = "SP_UP_INX"

    /**
     * PREV, PLAY, NEXT and CLOSE hold the same values as NUMBER_ONE through NUMBER_FOUR, so a
     * comparison mixing the two sets of names still matches.
     */
    const val PREV = 1
    const val PLAY = 2
    const val NEXT = 3
    const val CLOSE = 4

    //广播
    const val isPlaying = "isPlaying"

    const val SERVICE_MUSIC = "service_music"
    const val MUSIC_DATA = "MUSIC_DATA"
    const val MUSIC_CONFIG = "music_config"
    const val PLAY_STATUS = "play_status"
    const val NOTIFY_BUTTON_ID = "notify_btn_id"
    const val MUS_MP3 = "MUS_MP3"
    const val MUS_POSITION = "MUS_POSITION"
    const val MUSIC_FOCUS = "music_focus"
    const val ACTION_MUSIC = "MUSIC"  //播音乐的action
    const val HEADER_PIC_URI = "header_uri"

    /**
     * FAVORITE has the same value as NUMBER_ZERO.
     */
    const val FAVORITE = 0

    const val HALT_NOT ="HALT_NOT"

    const val KID ="KID"

    const val GAID ="GAID"

    const val CONDITION = "condition"

    const val NUMBER_ZERO = 0

    const val NUMBER_FOUR = 4

    const val NUMBER_ONE = 1

    const val NUMBER_TWO = 2

    const val NUMBER_THREE = 3
}
