/*
 * Paints one indicator frame. First it draws every dot, styled by animation type with animated
 * values for the dots leaving and entering selection. Then it draws the selected marker on top.
 * Missing animated values fall back through get. Orientation picks the canvas axis for
 * coordinates, and the cross axis sits at the radius.
 */
package com.meltara.speech.voicereadsdk.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.meltara.speech.voicereadsdk.animationvalue.Span;
import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.coordinates.PositionUtils;
import com.meltara.speech.voicereadsdk.model.Orientation;

import java.util.Map;

/**
 * Draws the indicator's dots from the config and the last frame of the running animation. A value
 * the animation has not given yet is the one of the selection at rest.
 */
public class PageHelper {

    public final AnimationConfig config;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public PageHelper(AnimationConfig config) {
        this.config = config;
    }

    public void draw(Canvas canvas, Map<String, Integer> values, Span span) {
        AnimationConfig c = config;
        AnimationConfig.AnimationType type = c.getAnimationType();
        // the same positions the player animates between
        int from = c.interactiveAnimation ? c.selectedPosition : c.lastSelectedPosition;
        int to = c.interactiveAnimation ? c.selectingPosition : c.selectedPosition;
        int r = c.radius;
        // The size of unselected dots for SIZE and of the selected dot for SCALE_DOWN: radius 10
        // and factor 0.7 give 7.
        int scaled = (int) (r * c.scaleFactor);
        for (int i = 0; i < c.count; i++) {
            int color = c.unselectedColor;
            int radius = r;
            int stroke = 0;
            int coordinate = PositionUtils.getCoordinate(c, i);
            switch (type) {
                case NONE:
                    if (i == c.selectedPosition) color = c.selectedColor;
                    break;
                case COLOR:
                case SIZE:
                case SCALE_DOWN:
                case FILL:
                    // Only the two moving dots read animated colors; each falls back to its end
                    // state.
                    if (i == to) color = get(values, "ANIMATION_COLOR", c.selectedColor);
                    else if (i == from) color = get(values, "ANIMATION_COLOR_REVERSE", c.unselectedColor);
                    if (type == AnimationConfig.AnimationType.SIZE) {
                        radius = i == to ? get(values, "ANIMATION_SCALE", r)
                                : i == from ? get(values, "ANIMATION_SCALE_REVERSE", scaled) : scaled;
                    } else if (type == AnimationConfig.AnimationType.SCALE_DOWN) {
                        radius = i == to ? get(values, "ANIMATION_SCALE", scaled)
                                : i == from ? get(values, "ANIMATION_SCALE_REVERSE", r) : r;
                    } else if (type == AnimationConfig.AnimationType.FILL) {
                        // Resting FILL dots are rings of radius r minus half the stroke, so the
                        // outer edge stays at r. The target falls back to radius r/2 with stroke
                        // r, which reaches from the center to r and leaves no hole.
                        radius = r - c.stroke / 2;
                        stroke = c.stroke;
                        if (i == to) {
                            radius = get(values, "ANIMATION_RADIUS", r / 2);
                            stroke = get(values, "ANIMATION_STROKE", r);
                        } else if (i == from) {
                            radius = get(values, "ANIMATION_RADIUS_REVERSE", radius);
                            stroke = get(values, "ANIMATION_STROKE_REVERSE", stroke);
                        }
                    }
                    break;
                case SWAP:
                    // SWAP skips the target here; the marker drawn after the loop stands in for
                    // it.
                    if (i == to) continue;
                    if (i == from) coordinate = get(values, "ANIMATION_COORDINATE_REVERSE", coordinate);
                    break;
                default:
                    break;
            }
            circle(canvas, coordinate, r, radius, stroke, color);
        }
        int selected = PositionUtils.getCoordinate(c, to);
        switch (type) {
            case SLIDE:
            case SWAP:
                circle(canvas, get(values, "ANIMATION_COORDINATE", selected), r, r, 0, c.selectedColor);
                break;
            case WORM:
            case ZOOM:
                // ZOOM animates the bar's thickness; WORM keeps it at the dot diameter.
                int height = type == AnimationConfig.AnimationType.ZOOM ? get(values, "ANIMATION_HEIGHT", r * 2) : r * 2;
                // Without a span the bar covers only the selected dot, from selected - r to
                // selected + r.
                int start = span == null ? selected - r : span.start;
                int end = span == null ? selected + r : span.end;
                // The cross axis is centered at r, like circle's across value, so bar and dots
                // line up.
                if (c.getOrientation() == Orientation.HORIZONTAL) rect.set(start, r - height / 2f, end, r + height / 2f);
                else rect.set(r - height / 2f, start, r + height / 2f, end);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.selectedColor);
                canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
                break;
            case FLIP:
                // Height runs from radius * 3 + height down to height + radius and back: the dot
                // rises by half of that while it moves.
                int rest = r * 3 + (c.getOrientation() == Orientation.HORIZONTAL ? c.height : c.width);
                // With radius 10 and an indicator height of 20, rest is 50; an animated Height of
                // 30 lifts the dot by (50 - 30) / 2 = 10.
                int rise = (rest - get(values, "Height", rest)) / 2;
                circle(canvas, get(values, "Width", selected), r - rise, get(values, "Radius", r), 0, c.selectedColor);
                break;
            default:
                break;
        }
    }

    public void circle(Canvas canvas, int coordinate, int across, int radius, int stroke, int color) {
        paint.setColor(color);
        // A positive stroke draws a ring that wide; 0 fills the disk.
        paint.setStyle(stroke > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        boolean horizontal = config.getOrientation() == Orientation.HORIZONTAL;
        // Horizontal draws at (coordinate, across) and vertical at (across, coordinate).
        canvas.drawCircle(horizontal ? coordinate : across, horizontal ? across : coordinate, radius, paint);
    }

    public static int get(Map<String, Integer> values, String name, int fallback) {
        Integer value = values.get(name);
        // A key mapped to null also falls back, and the value is unboxed on return.
        return value == null ? fallback : value;
    }
}
