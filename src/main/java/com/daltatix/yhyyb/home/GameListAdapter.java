/*
 * Game-list adapter built on BaseQuickAdapter with load-more support; each row is bound through
 * GameItemBinder with a shared MediaController. It keeps at most one item auto-playing, recorded
 * in prePlayPosition as a data index. Adapter positions are data indices plus the header count.
 * The list owner calls changePlayPos with the visible adapter range, and that sets the playing
 * flag on the first auto-playable item and clears the previous one. clearData and resetData stop
 * playback before they replace the list.
 */
package com.daltatix.yhyyb.home;

import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.lanmelor.GameItem4;
import com.lanmelor.GameItemBinder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lanmelor.Logger3;
import com.lanmelor.StringPool;
import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.databinding.ItemGameBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 包: com.daltatix.yhyyb.home
 * 描述: 游戏列表适配器
 */
public class GameListAdapter extends BaseQuickAdapter<GameItem4, BaseViewHolder> implements LoadMoreModule {

    /**
     * A data index, not an adapter position; -1 means nothing is playing.
     */
    private int prePlayPosition = -1; // 记录上一次播放位置
    private final MediaController mediaController;

    public GameListAdapter(MediaController mediaController) {
        super(R.layout.item_game_list);
        this.mediaController = mediaController;
    }

    public GameListAdapter(@Nullable List<GameItem4> data, MediaController mediaController) {
        super(R.layout.item_game_list, data);
        this.mediaController = mediaController;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GameItem4 item) {
        View itemView;
        // Rows without this view are left unbound.
        if ((itemView = holder.getViewOrNull(R.id.guide_item_game)) != null) {
            ItemGameBinding binder = ItemGameBinding.bind(itemView);
            // The header count is subtracted so the binder gets the data index; with one header,
            // layout position 3 becomes index 2.
            GameItemBinder.bindWithClick(holder.getLayoutPosition() - getHeaderLayoutCount(), binder, item, mediaController, null);
        }
    }

    public int getDataSize() {
        List<GameItem4> data = getData();
        return data.size();
    }

    private void stopLastPlayPos() {
        List<GameItem4> data = getData();
        // The range check skips a stale index if the list has shrunk, and in that case
        // prePlayPosition keeps its old value.
        if (prePlayPosition >= 0 && prePlayPosition < data.size()) {
            data.get(prePlayPosition).playing = false;
            updateItemChanged(prePlayPosition);
            prePlayPosition = -1;
        }
    }

    private void updateItemChanged(int position) {
        // Converts a data index back to an adapter position by adding the headers.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * 自动播放
     * 检查播放位置,暂停上一个,启动当前
     *
     * @param firstVisibleItemPosition 第一个显示的元素索引
     * @param lastVisibleItemPosition  最后一个可视元素索引
     */
    public void changePlayPos(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        Logger3.log(StringPool.decode(""), StringPool.decode("") + firstVisibleItemPosition + StringPool.decode("") + lastVisibleItemPosition + StringPool.decode("") + prePlayPosition);
        List<GameItem4> data = getData();
        if (data.isEmpty()) {
            Logger3.log(StringPool.decode(""), StringPool.decode(""));
            return;
        }
        int headerCount;
        // Turns the adapter range into data indices and clamps it to the list. With one header,
        // visible positions 3 to 7 and five items, last becomes 6 and is clamped to 4, first
        // becomes 2, so indices 2 to 4 are scanned.
        lastVisibleItemPosition -= headerCount = getHeaderLayoutCount();
        if (lastVisibleItemPosition > data.size() - 1) {
            lastVisibleItemPosition = data.size() - 1;
        } else if (lastVisibleItemPosition < 0) {
            lastVisibleItemPosition = 0;
        }
        firstVisibleItemPosition -= headerCount;
        if (firstVisibleItemPosition < 0) {
            firstVisibleItemPosition = 0;
        }

        Logger3.log(StringPool.decode(""), StringPool.decode("") + firstVisibleItemPosition + StringPool.decode("") + lastVisibleItemPosition);
        // 查找第一个有效元素,找到且索引与上一个不相同,暂停上一个设置新的播放位置,
        boolean hasPlayChange = false;
        // Only the first auto-playable item counts. If it is already the playing one, nothing is
        // refreshed, but hasPlayChange still keeps it playing.
        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            GameItem4 gameItem = data.get(firstVisibleItemPosition);
            if (gameItem.canAutoPlay()) {
                if (firstVisibleItemPosition != prePlayPosition) {
                    gameItem.playing = true;
                    updateItemChanged(firstVisibleItemPosition);
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + firstVisibleItemPosition);
                    // 存在上一个需要暂停
                    if (prePlayPosition >= 0) {
                        // The new item is marked first and the old one stopped after. For example,
                        // with item 1 playing and item 3 the first playable, item 3 is refreshed,
                        // item 1 is cleared, and prePlayPosition ends as 3. stopLastPlayPos resets
                        // prePlayPosition to -1, so the log on the next line prints -1.
                        stopLastPlayPos();
                        Logger3.log(StringPool.decode(""), StringPool.decode("") + prePlayPosition);
                    }
                    prePlayPosition = firstVisibleItemPosition;
                }
                hasPlayChange = true;
                break;
            }
            ++firstVisibleItemPosition;
        }
        // 不存在新元素,存在上一个需要暂停
        if (!hasPlayChange && prePlayPosition >= 0) {
            stopLastPlayPos();
            prePlayPosition = -1;
        }
    }

    public void clearData() {
        if (prePlayPosition >= 0) {
            stopLastPlayPos();
        }
        // Replaces the list with a fresh empty one rather than clearing the current list in place.
        setNewInstance(new ArrayList<>());
    }

    public void resetData(List<GameItem4> gamesItem) {
        if (prePlayPosition >= 0) {
            stopLastPlayPos();
        }
        // Playback is stopped even when the input is null or empty, and in that case the old items
        // stay in place.
        if (gamesItem != null && !gamesItem.isEmpty()) {
            setNewInstance(gamesItem);
        }
    }

    public void addListData(List<GameItem4> gamesItem) {
        if (gamesItem != null && !gamesItem.isEmpty()) {
            // Appends after the existing items and leaves prePlayPosition unchanged, because
            // appending does not shift earlier indices.
            addData(gamesItem);
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Required by LoadMoreModule; BaseQuickAdapter uses the returned module to drive
        // load-more.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
