/*
 * Holds the string keys shared by AIR and the native side: some are the names under which
 * functions are registered in the extension context, others are status event codes that native
 * callbacks dispatch back to AIR.
 */
package com.alrono.tnk;

public class StatusContext {
	
	// AIR로부터의 명령어 요청
	public static final String CHECK_VERSION = "check_version";
	/**
	 * Registered in TnkAdContext as the name for the AddShortCut function.
	 */
	public static final String ADDSHORTCUT = "addshortcut";
	public static final String SET_USERNAME = "set_username";

	public static final String AD_WALL = "ad_wall";			// 벽광고
	public static final String INCENTIVE_AD = "incentive_ad";	// 보상형 광고
	public static final String NON_INCENTIVE_AD = "non_incentive_ad";	// 비보상형 광고
	/**
	 * Function name for loading an interstitial ad ahead of showing it with INTERSTITIAL_AD.
	 */
	public static final String PREPARE_INTERSTITIAL_AD = "prepare_interstitial_ad";
	public static final String INTERSTITIAL_AD = "interstitial_ad";
	
	public static final String NO_HAVE_SHARE_CHOOSER = "no_have_share_chooser";	// 공유 chooser 없음
	public static final String SHARE_CHOOSER = "share_chooser";	// 공유 chooser
	
	public static final String CLOSE_INTERSTITIAL_AD = "close_interstitial_ad";
	public static final String FAIL_PREPARE_INTERSTITIAL_AD = "fail_prepare_interstitial_ad";
	
	public static final String CLOSED_OFFERWALL = "closed_offerwall";
	
	/**
	 * Function name that starts video preparation; the outcome arrives later as a VIDEO_PREPARE or
	 * FAIL_NOT_VIDEO_PREPARE event, not as a return value.
	 */
	public static final String VIDEO_INIT = "video_init";
	// 동영상 준비 완료
	public static final String VIDEO_PREPARE = "video_prepare";
	// 동영상 재생 상태
	public static final String VIDEO_SHOW = "video_show";
	// 동영상 완료 상태.
	public static final String VIDEO_COMPLETE = "video_complete";
	// 닫힘.
	public static final String VIDEO_CLOSE = "video_close";

	/**
	 * Function name for a synchronous check that returns a boolean instead of dispatching an
	 * event.
	 */
	public static final String VIDEO_HAS = "video_has";
	public static final String FAIL_NOT_VIDEO_PREPARE = "fail_not_video_prepare";
	

		
}//class end
