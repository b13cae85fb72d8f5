/*
 * Wraps the Umeng social share SDK in a single shared instance. Each public method fixes the
 * target platform and supplies either a drawable id or an icon URL for the thumbnail. The private
 * shareTo methods choose a web page share when the link is non-empty, otherwise an image share
 * when an icon URL is given, otherwise plain text from the description. Every share is built on
 * the current top activity and started by executeShare. preInitUmeng and initUmeng configure the
 * SDK with decoded keys and the app channel.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static ShareHelper getInstance() {
        return ShareHelper.InstanceHolder.getInstance();
    }

    private Activity getActivity() {
        return AppContext.getTopActivity();
    }

    /**
     * Precedence is link, then icon URL, then text. Passing an empty link with an empty icon URL
     * falls through to sharing desc alone.
     */
    private void shareToQq(String title, String desc, String link, String iconUrl, int drawable) {
        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;

        if (!TextUtils.isEmpty(link)) {
            shareWebPage(share_media, title, desc, link, iconUrl, drawable);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            shareImage(share_media, iconUrl);
        } else {
            shareText(share_media, desc);
        }
    }

    private void shareToWeixin(String title, String desc, String link, String iconUrl, int drawable) {
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (!TextUtils.isEmpty(link)) {
            shareWebPage(share_media, title, desc, link, iconUrl, drawable);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            shareImage(share_media, iconUrl);
        } else {
            shareText(share_media, desc);
        }
    }

    private void shareToWeixinCircle(String title, String desc, String link, String iconUrl, int drawable) {
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        if (!TextUtils.isEmpty(link)) {
            shareWebPage(share_media, title, desc, link, iconUrl, drawable);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            shareImage(share_media, iconUrl);
        } else {
            shareText(share_media, desc);
        }
    }

    /**
     * The callback only logs; onError logs the throwable rather than the platform. share() is
     * invoked on the action returned by setCallback, which starts the share.
     */
    private void executeShare(ShareAction action) {
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Logger.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.error(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.debug(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + share_media);
            }
        }).share();
    }

    /**
     * The same URL serves as both the shared image and its thumbnail.
     */
    private void shareImage(SHARE_MEDIA share_media, String iconUrl) {
        Activity activity = getActivity();
        UMImage umImage = new UMImage(activity, iconUrl);
        umImage.setThumb(new UMImage(activity, iconUrl));
        ShareAction action = new ShareAction(activity).withMedia(umImage).setPlatform(share_media);
        executeShare(action);
    }

    /**
     * The parameter named action holds the text to share, not a share action.
     */
    private void shareText(SHARE_MEDIA share_media, String action) {
        Activity activity = getActivity();
        ShareAction shareAction = new ShareAction(activity).withText(action).setPlatform(share_media);
        executeShare(shareAction);
    }

    /**
     * The title is set only when non-empty, while the description is always set. A thumbnail is
     * added only for SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE, where an icon URL wins over a drawable
     * and a drawable counts only when above 0. SHARE_MEDIA.QQ web shares therefore never get a
     * thumbnail, even from shareQqLinkWithImage.
     */
    private void shareWebPage(SHARE_MEDIA share_media, String title, String desc, String link, String iconUrl, int drawable) {
        Activity activity = getActivity();
        UMWeb umWeb = new UMWeb(link);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        umWeb.setDescription(desc);

        boolean isWeixin = (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE);

        if (isWeixin) {
            if (!TextUtils.isEmpty(iconUrl)) {
                umWeb.setThumb(new UMImage(activity, iconUrl));
            } else if (drawable > 0) {
                umWeb.setThumb(new UMImage(activity, drawable));
            }
        }

        ShareAction shareAction = new ShareAction(activity).withMedia(umWeb).setPlatform(share_media);
        executeShare(shareAction);
    }

    /**
     * Uses the app channel and the phone device type; the file provider authority is two decoded
     * parts joined together, followed by app keys for the two platforms.
     */
    public void initUmeng(Application application) {
        UMConfigure.init(application, ObfuscatedStrings.decode(""), AppContext.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setFileProvider(ObfuscatedStrings.decode("") + ObfuscatedStrings.decode(""));
        PlatformConfig.setWeixin(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        PlatformConfig.setQQZone(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
    }

    /**
     * Registers the decoded app key and channel ahead of full init, and turns SDK logging on only
     * in debug builds.
     */
    public void preInitUmeng(Application application) {
        UMConfigure.preInit(application, ObfuscatedStrings.decode(""), AppContext.getChannel());
        UMConfigure.setLogEnabled(AppContext.isDebug());
    }

    /**
     * Passing an empty icon URL leaves the drawable as the only thumbnail source on the platforms
     * that use one.
     */
    public void shareQqLink(String title, String desc, String link, int drawable) {
        shareToQq(title, desc, link, "", drawable);
    }

    /**
     * Drawable 0 means only the icon URL can supply a thumbnail.
     */
    public void shareQqLinkWithImage(String title, String desc, String link, String iconUrl) {
        shareToQq(title, desc, link, iconUrl, 0);
    }

    public void shareWeixinCircleLink(String title, String desc, String link, int drawable) {
        shareToWeixinCircle(title, desc, link, "", drawable);
    }

    public void shareWeixinCircleLinkWithImage(String title, String desc, String link, String iconUrl) {
        shareToWeixinCircle(title, desc, link, iconUrl, 0);
    }

    public void shareWeixinLink(String title, String desc, String link, int drawable) {
        shareToWeixin(title, desc, link, "", drawable);
    }

    public void shareWeixinLinkWithImage(String title, String desc, String link, String iconUrl) {
        shareToWeixin(title, desc, link, iconUrl, 0);
    }

    private ShareHelper() {
    }

    public static final class InstanceHolder {

        private static final ShareHelper INSTANCE = new ShareHelper();

        private InstanceHolder() {
        }

        public static ShareHelper getInstance() {
            return ShareHelper.InstanceHolder.INSTANCE;
        }

    }

}
