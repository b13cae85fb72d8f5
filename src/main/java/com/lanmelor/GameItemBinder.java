/*
 * Fills one game list row from a GameItem4 and, for bindWithClick, wires what a tap does. bindItem
 * chooses between a looping, initially muted video with its cover shown until the first frame
 * renders and a plain cover image. It then shows or hides the install-free and embedded tags and
 * sets the text and avatar views. The public bind variants differ only in the position passed to
 * the log lines and in whether tags are shown. The item's playing flag is read only while binding
 * and when the video prepares, so changing it takes effect on the next bind.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.ixletia.lxquhe.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltatix.yhyyb.databinding.ItemGameBinding;
import com.daltatix.yhyyb.utils.WanUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stateless helper: every method is static and touches only the binding and item passed in.
 */
public class GameItemBinder {

    /**
     * Binds the row with tags shown, then installs a tap handler that starts the game, sends one
     * analytics event and only then hands the tap to the caller's listener.
     */
    public static void bindWithClick(final int pos, @NonNull final ItemGameBinding binding,
                                     @NonNull final GameItem4 item, @Nullable final MediaController videoMc,
                                     @Nullable final View.OnClickListener clickListener) {
        // Captured once so the tap handler can open the web page without looking the context up
        // again.
        final Context ctx = binding.getRoot().getContext();
        bindItem(pos, binding, item, videoMc, true);
        binding.getRoot().setOnClickListener(clickListener);
        // Order inside the handler: launch or open the game, send the analytics event, run the
        // caller's listener if any, then run the Sensors click tracker.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String openExtra = ObfuscatedStrings.decode("");
                final String trackExtra = ObfuscatedStrings.decode("");
                final String style;
                // Embedded games are reported and started through the game SDK facade using
                // embeddedGameId. No web page is opened and no ad is requested on this path.
                if(item.isEmbeddedGame()) {
                    AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + item.embeddedGameId + ObfuscatedStrings.decode("") + item.gameName);
                    GameSdkFacade.getInstance().sendEvent(item.embeddedGameId,item.gameName);
                    style = ObfuscatedStrings.decode("");
                } else {
                    // The web target is built from the numeric gameId, so a gameId of 0 still
                    // produces a target.
                    String url = "" + item.gameId;
                    WanUtil.openWebPageWithLogging(ctx, url, openExtra);
                    // Every non-embedded tap asks the ad manager to show right after the page is
                    // opened.
                    AdManager2.getInstance().requestShow();
                    // For non-embedded games, style records whether the row carried a video; it is
                    // only used as a value in the analytics event below.
                    if (item.hasVideo()) {
                        style = ObfuscatedStrings.decode("");
                    } else {
                        style = ObfuscatedStrings.decode("");
                    }
                }
                // One event is sent for both branches, carrying the type, the name, the style
                // chosen above and trackExtra.
                AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).
                        putString(ObfuscatedStrings.decode(""), item.gameType).
                        putString(ObfuscatedStrings.decode(""), item.gameName).
                        putString(ObfuscatedStrings.decode(""), style).
                        putString(ObfuscatedStrings.decode(""), trackExtra).
                        send();
                // A null listener is allowed; the tap is then only handled and tracked here.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Tags are hidden on this path; pos only appears in the video log lines.
     */
    public static void bind(final int pos, @NonNull final ItemGameBinding binding, GameItem4 item, MediaController videoMc) {
        bindItem(pos, binding, item, videoMc, false);
    }

    /**
     * Uses -1 as the position, so log lines from rows bound this way show -1.
     */
    public static void bindDefault(@NonNull final ItemGameBinding binding, GameItem4 item, MediaController videoMc) {
        bindItem(-1, binding, item, videoMc, true);
    }

    /**
     * Same as bindDefault but keeps the caller's position. The voice toggle is set up by bindItem
     * for every playing video, whichever entry point is used.
     */
    public static void bindWithVoice(final int pos, @NonNull final ItemGameBinding binding,
                                     GameItem4 item, MediaController videoMc) {
        bindItem(pos, binding, item, videoMc, true);
    }

    /**
     * showGameTag decides whether the three tag views may be shown at all. The video or cover
     * setup runs first, then the tags, then the texts and avatars.
     */
    private static void bindItem(final int pos, @NonNull final ItemGameBinding binding, GameItem4 item,
                                 MediaController videoMc, boolean showGameTag) {
        final Context ctx = binding.getRoot().getContext();
        // Both views are made visible so the cover image sits over the video until the first frame
        // renders.
        if(item.hasVideo()) {
            binding.itemGameImg.setVisibility(View.VISIBLE);
            binding.itemGameVideo.setVisibility(View.VISIBLE);

            loadCoverImage(ctx, item.videoCoverUrl, binding.itemGameImg);

            // The path is set on every bind. The prepared listener is attached only when the item
            // is playing.
            binding.itemGameVideo.setVideoPath(item.videoUrl);
            if(item.playing) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + item.videoUrl + ObfuscatedStrings.decode("")
                        + item.playing + ObfuscatedStrings.decode("") + pos);
                binding.itemGameVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + item.videoUrl
                                + ObfuscatedStrings.decode("") + item.playing + ObfuscatedStrings.decode("") + pos);
                        // A fresh flag is made on each prepare, so sound starts off every time.
                        // The render callback and the voice button both share this flag.
                        AtomicBoolean isVoiceOn = new AtomicBoolean(false);
                        // Looping keeps the preview running without any completion handling.
                        mp.setLooping(true);
                        // Checked again because preparation finishes later than the bind. If the
                        // item stopped playing in between, the player is prepared but not started.
                        if(item.playing) {
                            mp.start();
                            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                @Override
                                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                                    // The cover is hidden only once frames are actually drawn, so
                                    // the row never shows an empty video area. Volume is set to
                                    // match the flag (off at first) at the same moment the voice
                                    // button appears.
                                    if(i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                        binding.itemGameImg.setVisibility(View.INVISIBLE);
                                        binding.itemGameVideoVoice.setVisibility(View.VISIBLE);
                                        binding.itemGameVideo.setBackgroundColor(Color.TRANSPARENT);
                                        updateVoiceIcon(isVoiceOn, mp, binding.itemGameVideoVoice);
                                    }
                                    // Every info code is reported as handled, including those that
                                    // are ignored.
                                    return true;
                                }
                            });
                        }
                        // Debounced for 800 ms, so further taps within 800 ms of an accepted one
                        // are dropped. Each accepted tap flips the shared flag and applies the new
                        // volume and icon.
                        ClickUtils.applySingleDebouncing(binding.itemGameVideoVoice, 800, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isVoiceOn.set(!isVoiceOn.get());
                                updateVoiceIcon(isVoiceOn, mp, binding.itemGameVideoVoice);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });
            } else {
                // A non-playing video row shows only the cover; the video view stays VISIBLE
                // underneath it and the voice button is removed from layout.
                binding.itemGameImg.setVisibility(View.VISIBLE);
                binding.itemGameVideoVoice.setVisibility(View.GONE);

                // Teardown is posted to the view's queue, so it runs after the current bind
                // returns. Clearing the prepared listener keeps a listener from an earlier bind
                // from firing after the stop.
                binding.itemGameVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.itemGameVideo.pause();
                        binding.itemGameVideo.stopPlayback();
                        binding.itemGameVideo.suspend();
                        binding.itemGameVideo.setOnPreparedListener(null);
                    }
                });
            }
        } else {
            // Rows without video hide both the video and the voice button, and the same posted
            // teardown stops any playback left over from a previous bind of this view.
            binding.itemGameImg.setVisibility(View.VISIBLE);
            binding.itemGameVideo.setVisibility(View.GONE);
            binding.itemGameVideoVoice.setVisibility(View.GONE);
            binding.itemGameVideo.post(new Runnable() {
                @Override
                public void run() {
                    binding.itemGameVideo.pause();
                    binding.itemGameVideo.stopPlayback();
                    binding.itemGameVideo.suspend();
                    binding.itemGameVideo.setOnPreparedListener(null);
                }
            });
            // Plain rows use imageUrl, whereas video rows use videoCoverUrl for the same image
            // view.
            loadCoverImage(ctx, item.imageUrl, binding.itemGameImg);
        }

        binding.itemNameText.setText(item.gameName);
        // Install-free takes precedence: it shows only the no-install tag even if the item is also
        // embedded. An embedded game shows both text tags, and the icon depends on embeddedTag.
        // Any other item hides all three.
        if (showGameTag) {
            if (item.isInstallFree()) {
                binding.itemTagNoInstall.setVisibility(View.VISIBLE);
                binding.itemTagEmbedGame.setVisibility(View.GONE);
                binding.ivEmbeddedGameTag.setVisibility(View.GONE);
            }
            else if (item.isEmbeddedGame()) {
                binding.itemTagNoInstall.setVisibility(View.VISIBLE);
                binding.itemTagEmbedGame.setVisibility(View.VISIBLE);
                // Only exactly 0 hides the icon; any other value, including negatives, shows it.
                if (item.embeddedTag == 0) {
                    binding.ivEmbeddedGameTag.setVisibility(View.GONE);
                } else {
                    binding.ivEmbeddedGameTag.setVisibility(View.VISIBLE);
                }
            }
            else {
                binding.itemTagEmbedGame.setVisibility(View.GONE);
                binding.itemTagNoInstall.setVisibility(View.GONE);
                binding.ivEmbeddedGameTag.setVisibility(View.GONE);
            }
        } else {
            binding.itemTagEmbedGame.setVisibility(View.GONE);
            binding.itemTagNoInstall.setVisibility(View.GONE);
            binding.ivEmbeddedGameTag.setVisibility(View.GONE);
        }

        binding.itemColumnText.setText(item.columnText);

        // amount is a string from the parser and is inserted through a format string rather than
        // set directly.
        binding.itemAmountText.setText(String.format(ObfuscatedStrings.decode(""), item.amount));
        binding.itemCommentText.setText(item.commentText);
        binding.itemPersonText.setText(item.personText);
        // With a null or empty list the four avatar views are not touched, so they keep whatever
        // an earlier bind loaded.
        List<String> imgUrlList = item.headImageUrls;
        if (imgUrlList != null && imgUrlList.size() > 0) {
            // 头像不足4个时循环复用
            loadHeadImage(ctx, imgUrlList.get(0), binding.itemHeadImg1);
            loadHeadImage(ctx, imgUrlList.get(0), binding.itemHeadImg1);
            // Indices wrap with modulo, for example: with 3 URLs the views get indices 0, 1, 2, 0;
            // with 1 URL all four get index 0.
            loadHeadImage(ctx, imgUrlList.get(1 % imgUrlList.size()), binding.itemHeadImg2);
            loadHeadImage(ctx, imgUrlList.get(2 % imgUrlList.size()), binding.itemHeadImg3);
            loadHeadImage(ctx, imgUrlList.get(3 % imgUrlList.size()), binding.itemHeadImg4);
        }
    }

    /**
     * Loads are tied to ctx's lifecycle through Glide. The image is center-cropped into the view,
     * with one drawable shown while loading and another if the load fails.
     */
    private static void loadCoverImage(Context ctx, String url, ImageView ivCover) {
        Glide.with(ctx).load(url)
                .placeholder(R.mipmap.dj)
                .error(R.mipmap.di)
                .centerCrop()
                .into(ivCover);
    }

    /**
     * Avatars use the same drawable for loading and failure and apply no crop transform.
     */
    private static void loadHeadImage(Context ctx, String url, ImageView ivHeader) {
        Glide.with(ctx).load(url)
                .placeholder(R.mipmap.j)
                .error(R.mipmap.j)
                .into(ivHeader);
    }

    /**
     * Volume and icon are kept in step: the flag on gives full volume on both channels, the flag
     * off mutes both. mp must already be prepared.
     */
    private static void updateVoiceIcon(AtomicBoolean isVoiceOn, MediaPlayer mp, ImageView ivVoice) {
        if (isVoiceOn.get()) {
            mp.setVolume(1, 1);
            ivVoice.setImageResource(R.mipmap.a9);
        } else {
            mp.setVolume(0, 0);
            ivVoice.setImageResource(R.mipmap.a_);
        }
    }

}
