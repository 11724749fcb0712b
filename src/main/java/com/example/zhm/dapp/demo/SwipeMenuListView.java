/*
 * Gives a ListView swipe-to-reveal menus by wrapping the caller's adapter so that every row
 * becomes a horizontal MenuRow: the caller's view first, then one ImageView button per
 * SwipeMenuItem from the SwipeMenuCreator. A left swipe scrolls the row sideways to show the
 * buttons. onInterceptTouchEvent and onTouchEvent share the down position, a three-value state,
 * the touched row and the single open row. handleDown decides on each press whether to close an
 * open menu and swallow the gesture. startSwipe switches to swiping once a mostly horizontal
 * leftward drag passes the touch slop. On release the row either snaps fully open through openMenu
 * or scrolls back to zero.
 */
package com.example.zhm.dapp.demo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 左滑显示菜单的 ListView: 每一行 = 调用者的行视图(列表宽) + 右侧隐藏的菜单按钮.
 * 左滑超过 touch slop 即打开菜单; 同一时间只打开一行; 点别处先关闭已打开的菜单.
 */
public class SwipeMenuListView extends ListView {
    /**
     * mState always holds one of these three values. handleDown resets it to STATE_NONE on every
     * press, and UP or CANCEL returns it to STATE_NONE from either of the other two.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SWALLOW = 2; // 本次触摸只用来关闭已打开的菜单

    /**
     * Each MenuRow captures this value when it is built. getView reuses a recycled row only if
     * that captured creator is this same instance, so replacing the creator forces new rows with
     * new buttons.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * A leftward drag must exceed this many pixels both to start a swipe and to leave the menu
     * open on release.
     */
    private int mTouchSlop;
    /**
     * This is the position of the last press in list coordinates. Swipe distance is always mDownX
     * minus the current x, so a leftward drag is positive.
     */
    private float mDownX, mDownY;
    private int mState;
    /**
     * onTouchEvent reads this flag so the same press is not handled twice. Every non-DOWN event
     * clears it, so it cannot cause a later press to be skipped.
     */
    private boolean mDownSeen; // DOWN 已在 onInterceptTouchEvent 中处理
    /**
     * This is the MenuRow under the last press, or null when the press hit no row. In STATE_SWIPE
     * it is never null, because startSwipe refuses a null row.
     */
    private MenuRow mTouchRow;
    /**
     * At most one row is scrolled open at a time, and this field holds it; null means every row is
     * closed.
     */
    private MenuRow mOpenRow;

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter position stored in the row by getView, and index is the button's
         * place in the creator's item list. onClick ignores the returned boolean.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop comes from ViewConfiguration and is already scaled to the screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
        if (getChildCount() > 0) {
            // Rows on screen were built with the old creator, so the creator check in getView
            // makes them be rebuilt when they are redrawn.
            invalidateViews(); // 已显示的行重新生成菜单
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows from the previous adapter are going away, so references to the open and touched
        // rows and any gesture in progress are dropped first.
        mOpenRow = null;
        mTouchRow = null;
        mState = STATE_NONE;
        // After this, getAdapter returns the MenuAdapter rather than the caller's adapter;
        // getWrappedAdapter gives the original back.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is seen here before any child can consume it. This matters when a child claims the
        // press, because onTouchEvent would then never see it.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownSeen = true;
            if (handleDown(ev)) {
                // Returning true makes the rest of the gesture go to onTouchEvent, which keeps
                // swallowing it until UP or CANCEL.
                return true;
            }
        } else {
            mDownSeen = false;
            // 子 View(如 CheckBox)拿到了 DOWN, 横向滑动时抢过来
            if (action == MotionEvent.ACTION_MOVE && mState == STATE_NONE && startSwipe(ev)) {
                return true;
            }
        }
        // If neither case applies, ListView's own interception decides, for example for vertical
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // CANCEL counts as an end as well as UP, so the state is reset even when a parent takes
        // the gesture away.
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            if (!mDownSeen) {
                // This covers a press that reaches this method without passing through
                // onInterceptTouchEvent, so the press is still recorded exactly once.
                handleDown(ev);
            }
            mDownSeen = false;
        } else if (action == MotionEvent.ACTION_MOVE && mState == STATE_NONE) {
            // This handles a press that no child consumed, where the moves come here directly
            // instead of through the intercept.
            startSwipe(ev);
        }
        if (mState == STATE_SWALLOW) {
            if (end) {
                mState = STATE_NONE;
            }
            // Every event of a gesture that closed a menu is consumed, so the list never treats
            // the closing tap as a click on the row under it.
            return true;
        }
        if (mState == STATE_SWIPE) {
            float dx = mDownX - ev.getX();
            if (end) {
                mState = STATE_NONE;
                // The menu opens only on UP after more than the slop. For example, with slop 8 and
                // a menu 200 wide, a release at dx 50 opens the row fully to 200, while a CANCEL
                // or a release at dx 5 scrolls it back to 0.
                if (action == MotionEvent.ACTION_UP && dx > mTouchSlop) {
                    openMenu(mTouchRow);
                } else {
                    mTouchRow.scrollTo(0, 0);
                }
            } else {
                // The scroll is clamped to the range 0 to mMenuWidth. With a menu 200 wide, dx 260
                // gives 200, and dx -30 (finger right of the press) gives 0.
                mTouchRow.scrollTo((int) Math.max(0, Math.min(dx, mTouchRow.mMenuWidth)), 0);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 记录按下位置; 若有打开的菜单且没按在它的按钮上, 关闭它并吞掉本次触摸 */
    private boolean handleDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mState = STATE_NONE;
        // getChildAt indexes visible children only. For example, position 12 with first visible
        // position 10 gives child 2.
        int position = pointToPosition((int) mDownX, (int) mDownY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
        if (mOpenRow != null
                && !(mTouchRow == mOpenRow && mDownX >= mOpenRow.getRight() - mOpenRow.mMenuWidth)) {
            closeMenu();
            mState = STATE_SWALLOW;
        }
        // This is true only when the press closed a menu, which tells onInterceptTouchEvent to
        // take the gesture.
        return mState == STATE_SWALLOW;
    }

    /** 向左滑动超过 touch slop(且横向为主)时开始侧滑, 并取消列表自己的点击/按下状态 */
    private boolean startSwipe(MotionEvent ev) {
        float dx = mDownX - ev.getX();
        // There is no swipe without a row, on a row that is already open, on a row without
        // buttons, within the slop, or when the drag is at least as vertical as horizontal. For
        // example, with slop 8, dx 20 and dy 25 the list scrolls instead.
        if (mTouchRow == null || mTouchRow == mOpenRow || mTouchRow.mMenuWidth == 0
                || dx <= mTouchSlop || dx <= Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        mState = STATE_SWIPE;
        if (getParent() != null) {
            // This stops enclosing views from intercepting the rest of this gesture once the row
            // is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // A CANCEL copy of the event is given to ListView's own handler, which ends its pressed
        // state and pending click for the row. Calling super keeps this event out of this class's
        // own handling.
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void openMenu(MenuRow row) {
        if (mOpenRow != null && mOpenRow != row) {
            // Another open row is closed first, which keeps the one-open-row rule.
            mOpenRow.scrollTo(0, 0);
        }
        // The row scrolls by exactly the total button width, so all of the buttons show and none
        // of the row is left blank.
        row.scrollTo(row.mMenuWidth, 0);
        mOpenRow = row;
    }

    private void closeMenu() {
        // With no open row this does nothing, so it can be called on any press.
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    /** 一行: 内容 View(列表宽) + 菜单按钮(ImageView, tag/contentDescription = 下标) */
    private class MenuRow extends LinearLayout implements View.OnClickListener {
        /**
         * getView compares this with the list's current creator before reusing the row.
         */
        final SwipeMenuCreator mCreator;
        final SwipeMenu mMenu;
        /**
         * This is the sum of the button widths. It stays 0 when there is no creator or no items,
         * and startSwipe then refuses to swipe this row.
         */
        int mMenuWidth;
        /**
         * getView rewrites this every time the row is bound, so onClick reports the row's current
         * position.
         */
        int mPosition;
        /**
         * setContent places the caller's view at child index 0 later, so the buttons built here
         * come after it.
         */
        View mContent;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            mCreator = mMenuCreator;
            mMenu = new SwipeMenu(context);
            if (mCreator != null) {
                mCreator.create(mMenu);
            }
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView iv = new ImageView(context);
                iv.setImageResource(item.getIcon());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The tag is the only link back to the item; onClick reads it as the index it
                // reports.
                iv.setTag(Integer.valueOf(i));
                iv.setContentDescription(String.valueOf(i));
                iv.setOnClickListener(this);
                iv.setFocusable(false); // 不影响 ListView 的 item 点击
                // Each button takes its item's width and the row's full height, and that width is
                // added to mMenuWidth.
                addView(iv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
        }

        void setContent(View content) {
            // A recycled row given back its own content returns early, so the view is not removed
            // and added again.
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content keeps the height it asked for, or wraps its content when it has no
            // layout params. Its width is always match_parent.
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(content, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            mContent = content;
        }

        @Override
        public void onClick(View v) {
            // The tag set in the constructor gives the button index, for example 1 for the second
            // button.
            int index = (Integer) v.getTag();
            if (mOnMenuItemClickListener != null) {
                mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
            }
            // The row closes after any button click, whatever the listener returns.
            scrollTo(0, 0);
            // mOpenRow is cleared only when it is this row, so another open row is left alone.
            if (mOpenRow == this) {
                mOpenRow = null;
            }
        }
    }

    /** 包装调用者的 adapter, 数据相关方法全部委托 */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = null;
            // A recycled row is reused only if it was built with the current creator; otherwise a
            // new MenuRow is made so that its buttons match the creator.
            if (convertView instanceof MenuRow && ((MenuRow) convertView).mCreator == mMenuCreator) {
                row = (MenuRow) convertView;
                // A reused row now shows another position, so it is scrolled shut, and it stops
                // counting as the open row.
                row.scrollTo(0, 0);
                if (row == mOpenRow) {
                    mOpenRow = null;
                }
            }
            // The caller's adapter gets the row's old content as its convertView, so its own
            // recycling still works. It gets null when the row is new.
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                row = new MenuRow(getContext());
            }
            row.setContent(content);
            // onClick reports this position to the listener.
            row.mPosition = position;
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }
        @Override
        public int getCount() { return mAdapter.getCount(); }
        @Override
        public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override
        public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override
        public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override
        public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override
        public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override
        public boolean isEmpty() { return mAdapter.isEmpty(); }
        @Override
        public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override
        public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
    }
}
