/*
 * Draws one dot per page of a RecyclerView and moves the selection as the pager scrolls. setPager
 * hooks an adapter observer and a scroll listener; each scroll is turned into a position and an
 * offset. onPageScrolled updates the selection fields of the shared AnimationConfig and asks the
 * PageAnimator to play. The animator reports frames back through onValueUpdated and setSpan, which
 * store the frame in values and span and redraw. onDraw hands those to pageHelper. updateState
 * recounts pages and clamps the selection.
 */
package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.anim.PageAnimator;
import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;
import com.meltara.speech.voicereadsdk.animationvalue.Span;
import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.holder.SpeechManagers;
import com.meltara.speech.voicereadsdk.model.Orientation;
import com.meltara.speech.voicereadsdk.observer.PageIndicatorObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Dots beside a RecyclerView pager, one per page; the selection follows the pager with the
 * animation type of the config. The animators report each frame here.
 */
public class PageIndicatorView extends View implements AnimatorCollection.Listener {

    public final SpeechManagers managers = new SpeechManagers();
    /**
     * The same config object is given to the PageAnimator in the constructor, and is read and
     * written here for sizes and selection.
     */
    public final AnimationConfig config = managers.getStore();
    /**
     * Last frame of the running animation, by property name.
     */
    public final Map<String, Integer> values = new HashMap<>();
    /**
     * Latest span from setSpan; cleared when updateState clamps the selection.
     */
    public Span span;
    public RecyclerView pager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp; at density 2 this gives radius 8 px, padding 16 px and stroke 4 px.
        config.radius = (int) (4 * density);
        config.padding = (int) (8 * density);
        config.stroke = (int) (2 * density);
        managers.pageController.animator = new PageAnimator(config, this);
    }

    /**
     * Follows the pager's adapter and scrolling.
     */
    public void setPager(RecyclerView pager) {
        this.pager = pager;
        // The observer is registered only when the pager already has an adapter, so an adapter set
        // later is not observed here.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerAdapterDataObserver(new PageIndicatorObserver(this));
        }
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast requires a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                View page = manager.findViewByPosition(position);
                if (page == null) return;
                boolean horizontal = manager.getOrientation() == RecyclerView.HORIZONTAL;
                // The offset is the fraction of the first visible page scrolled away, e.g. left =
                // -250 on a 1000 px page gives 0.25.
                float offset = horizontal ? -page.getLeft() / (float) page.getWidth() : -page.getTop() / (float) page.getHeight();
                onPageScrolled(position, offset);
            }
        });
        // Reads the initial page count and requests layout.
        updateState();
    }

    /**
     * The pager shows position, and the next page by offset (0..1).
     */
    public void onPageScrolled(int position, float offset) {
        AnimationConfig c = config;
        PageAnimator animator = managers.pageController.animator;
        // Interactive mode follows the finger. With selection 2 at position 2 and offset 0.3, the
        // target is 3 and the fraction 0.3. At position 1 and offset 0.3 (moving back from 2), the
        // target is 1 and the fraction 0.7.
        if (c.interactiveAnimation && offset > 0) {
            boolean forward = position >= c.selectedPosition;
            c.selectingPosition = forward ? position + 1 : position;
            animator.play(true, forward ? offset : 1 - offset);
            return;
        }
        // Otherwise the nearest page is taken, e.g. position 2 with offset 0.6 rounds to 3. The
        // same page, or a page past the count, changes nothing.
        int nearest = Math.round(position + offset);
        if (nearest == c.selectedPosition || nearest >= c.count) return;
        c.lastSelectedPosition = c.selectedPosition;
        c.selectingPosition = nearest;
        // In interactive mode the last frame is played while selectedPosition still holds the old
        // page; otherwise play runs after it is updated. Keep this order.
        if (c.interactiveAnimation) animator.play(true, 1);
        c.selectedPosition = nearest;
        if (!c.interactiveAnimation) animator.play(false, 0);
    }

    /**
     * The page count changed.
     */
    public void updateState() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        config.count = adapter == null ? 0 : adapter.getItemCount();
        // When the count shrinks below the selection, all three positions move to the last page (0
        // when empty), and any stored frame is dropped.
        if (config.selectedPosition >= config.count) {
            config.selectedPosition = config.selectingPosition = config.lastSelectedPosition = Math.max(0, config.count - 1);
            values.clear();
            span = null;
        }
        requestLayout();
        invalidate();
    }

    /**
     * A frame of a value animation; null when the type has none.
     */
    public void onValueUpdated(ValueAnimator animation) {
        // A null animation means the animation type has no values, so any previous frame is
        // discarded.
        if (animation == null) {
            values.clear();
        } else {
            for (PropertyValuesHolder holder : animation.getValues()) {
                // Each property must animate Integers; another type fails this cast.
                values.put(holder.getPropertyName(), (Integer) animation.getAnimatedValue(holder.getPropertyName()));
            }
        }
        invalidate();
    }

    public void setSpan(Span span) {
        this.span = span;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them: 5 dots with radius 8 and padding 16 give 5*16 + 4*16 =
        // 144 px.
        int length = config.count * config.radius * 2 + Math.max(0, config.count - 1) * config.padding;
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        config.width = horizontal ? length : config.radius * 2;
        config.height = horizontal ? config.radius * 2 : length;
        setMeasuredDimension(
                resolveSize(config.width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(config.height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Shifts the canvas so pageHelper draws from the padded origin.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        managers.pageController.pageHelper.draw(canvas, values, span);
        canvas.restore();
    }
}
