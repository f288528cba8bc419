/*
 * Draws a vertical column of labels, by default # and A–Z, and lets the user pick one by touching
 * or dragging along it. Measuring uses minHeight and minWidth, which come from text size, padding
 * and textSpace. Drawing lays each label out from top to bottom and records its rectangle in
 * itemRects. Touch handling hit-tests those rectangles by y and writes selectedIndex, whose setter
 * redraws and reports the choice to selectedChangedListener. Hit testing therefore depends on the
 * rectangles filled by the latest onDraw.
 */
package com.lib.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import app.filesearch.ListUtils
import app.web.DimensionUtils
import com.lib.base.R

class SideNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @Px
    private var textSize: Float

    @ColorInt
    private var textColor: Int

    @ColorInt
    private var selectedTextColor: Int

    @Px
    private var textSpace: Int

    /**
     * Computed once in init from textSpace. Each item's touch zone extends this far above and
     * below its rectangle.
     */
    private val halfTextSpace: Int

    /** text 宽高的bounds */
    private val textBounds = Rect()

    /**
     * 当前选中的item索引，设置时重绘并通知监听，
     * 索引超出[data]范围时以-1通知，表示不选中任何item
     */
    private var selectedIndex = -1
        set(value) {
            // The field keeps even an out-of-range value and only the notification changes. For
            // example, setting 30 with 27 labels stores 30, draws no highlight and reports (-1,
            // null).
            field = value
            invalidate()
            if (value in data.indices) {
                selectedChangedListener?.invoke(value, data[value])
            } else {
                selectedChangedListener?.invoke(-1, null)
            }
        }

    @Px
    private var selectedTextBgWidth: Int

    @Px
    private var selectedTextBgHeight: Int

    @Px
    private var selectedTextBgRadius: Int

    @ColorInt
    private var selectedTextBgColor: Int

    /**
     * 指示器内容素材
     */
    var data: List<String> = listOf(
        "#",
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
        set(value) {
            field = value
            // itemRects must have the same size as data, because drawItems indexes it by data
            // index. The new rectangles stay empty until the next draw fills them.
            itemRects = Array(size = ListUtils.sizeOf(value)) { Rect() }
            measureContentHeight()
            requestLayout()
            invalidate()
        }

    /**
     * 指示器的item展示的矩形区域
     */
    private var itemRects: Array<Rect> = Array(size = ListUtils.sizeOf(data)) { Rect() }

    /**
     * 用于监听当前选中的内容文本
     */
    var selectedChangedListener: ((index: Int, text: String?) -> Unit)? = null

    private var measuredWidth = 0
    private var measuredHeight = 0
    private var minWidth = 0
    private var minHeight = 0

    init {
        textSize = DimensionUtils.dp2px(12).toFloat()
        textColor = Color.BLUE
        selectedTextColor = Color.RED
        textSpace = DimensionUtils.dp2px(10)
        selectedTextBgWidth = DimensionUtils.dp2px(20)
        selectedTextBgHeight = DimensionUtils.dp2px(20)
        selectedTextBgRadius = DimensionUtils.dp2px(10)
        selectedTextBgColor = -0x550034
        halfTextSpace = textSpace / 2
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        drawItems(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each axis takes what the parent allows and is then raised to the content minimum. With
        // AT_MOST 500 px and minHeight 800 px, for example, the view measures 800 px tall, larger
        // than the limit.
        measuredWidth = measureSize(widthMeasureSpec, minWidth)
        measuredHeight = measureSize(heightMeasureSpec, minHeight)
        measuredWidth = measuredWidth.coerceAtLeast(minWidth)
        measuredHeight = measuredHeight.coerceAtLeast(minHeight)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 根据测量模式计算宽度或高度：EXACTLY取父View给定的大小，
     * AT_MOST取不超过父View给定大小的[size]，其余情况取[size]
     * @param size 内容需要的宽度或高度
     */
    private fun measureSize(measureSpec: Int, size: Int): Int {
        //父View的大小，比如FrameLayout的宽和高
        val mode = MeasureSpec.getMode(measureSpec)
        val measureSize = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> measureSize
            // For example, content of 300 px under AT_MOST 500 gives 300, and under AT_MOST 200
            // gives 200.
            MeasureSpec.AT_MOST -> size.coerceAtMost(measureSize)
            else -> size
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Both down and move select, so dragging walks through the labels. Returning true
            // claims the gesture, so the later move events arrive here.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemIndex = getItemIndexAt(event.x, event.y)
                // A miss (-1) keeps the current selection, and a repeated hit on the same label
                // skips the setter, so the listener fires once per change of label.
                if (itemIndex >= 0 && selectedIndex != itemIndex) {
                    selectedIndex = itemIndex
                }
                return true
            }

            // Lifting or cancelling keeps the last selection and falls through to return false.
            MotionEvent.ACTION_UP -> {}
            MotionEvent.ACTION_CANCEL -> {}
        }
        return false
    }

    /**
     * 通过坐标命中[itemRects]中的item，返回item的索引
     */
    private fun getItemIndexAt(x: Float, y: Float): Int {
        // Only y is compared. The first rectangle whose range, widened by halfTextSpace on each
        // side, contains y wins, so where neighbouring zones overlap the upper item is chosen.
        itemRects.forEachIndexed { index, rect ->
            if (y >= (rect.top - halfTextSpace) && y <= (rect.bottom + halfTextSpace)) {
                return index
            }
        }
        return -1
    }

    /**
     * 测量内容总高度，[minHeight]
     */
    private fun measureContentHeight() {
        if (data.isNullOrEmpty()) {
            minHeight = 0
        } else {
            textPaint.textSize = textSize
            var totalTextHeight = 0
            data.forEach {
                totalTextHeight += measureTextHeight(it)
            }
            // For example, 27 labels each 16 px high with textSpace 10 and no padding give 27*16 +
            // 26*10 = 692 px.
            minHeight = paddingTop + paddingBottom + totalTextHeight + (textSpace * (data.size - 1))
        }
    }

    /**
     * 测量内容的总宽度，以文字大小为宽度基准
     */
    private fun measureContentWidth() {
        textPaint.textSize = textSize
        // For example, 36 px text with 8 px padding on each side gives 52 px. Label widths
        // themselves are not measured.
        minWidth = paddingStart + paddingEnd + textSize.toInt()
    }

    /**
     * 测量文字的高度
     */
    private fun measureTextHeight(text: String): Int {
        // textBounds is shared. After this call it holds the bounds of text, which drawItems reads
        // right away to centre the label and its highlight.
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds.height()
    }

    private fun drawItems(canvas: Canvas) {
        // acc is the running y in pixels. Each rectangle starts at acc, then the gap (for every
        // item but the first) and the text height are added, and the new acc becomes both
        // rect.bottom and the baseline. For example, with paddingTop 0, textSpace 30 and 20 px
        // labels, item 0 spans 0..20 and item 1 spans 20..70 with baseline 70.
        var acc = paddingTop
        data.forEachIndexed { index, text ->
            val textHeight = measureTextHeight(text)
            val rect = itemRects[index]
            rect.setEmpty()
            rect.top = acc
            if (data.size > 1 && index > 0) {
                acc += textSpace
            }
            acc += textHeight
            rect.bottom = acc
            val centerX = measuredWidth * 0.5f
            // The highlight is centred half a text height above the baseline, which is the
            // vertical middle of the glyph bounds, and horizontally on the measured width.
            val centerY = itemRects[index].bottom - (textBounds.height() * 0.5f)
            // The background is drawn before the text, so the label paints over it. textPaint is
            // shared, so its colour is set for every item.
            if (selectedIndex == index) {
                canvas.drawRoundRect(
                    centerX - (selectedTextBgWidth * 0.5f),
                    centerY - (selectedTextBgHeight * 0.5f),
                    centerX + (selectedTextBgWidth * 0.5f),
                    centerY + (selectedTextBgHeight * 0.5f),
                    selectedTextBgRadius.toFloat(),
                    selectedTextBgRadius.toFloat(),
                    bgPaint
                )
                textPaint.color = selectedTextColor
            } else {
                textPaint.color = textColor
            }
            // x moves the text left by half its measured width to centre it, and y is the baseline
            // at acc.
            canvas.drawText(
                text,
                centerX - (textBounds.width() * 0.5f) - 0.8f,
                acc.toFloat(),
                textPaint
            )
        }
    }

    /**
     * 基础画笔配置
     */
    private fun initPaints() {
        // Runs after readAttributes, so the paints and minimum sizes use XML values where they are
        // given.
        textPaint.color = textColor
        textPaint.textSize = textSize
        bgPaint.color = selectedTextBgColor
        bgPaint.style = Paint.Style.FILL
        measureContentWidth()
        measureContentHeight()
    }

    /**
     * 从xml中的属性配置
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideNavBar)
        // This assignment runs the selectedIndex setter. selectedChangedListener is still null
        // here, so nothing is notified.
        selectedIndex = typedArray.getInteger(R.styleable.SideNavBar_snb_selectedIndex, selectedIndex)
        textSize =
            typedArray.getDimensionPixelSize(R.styleable.SideNavBar_snb_textSize, textSize.toInt())
                .toFloat()
        textColor = typedArray.getColor(R.styleable.SideNavBar_snb_textColor, textColor)
        selectedTextColor =
            typedArray.getColor(R.styleable.SideNavBar_snb_selectedTextColor, selectedTextColor)
        textSpace = typedArray.getDimensionPixelSize(R.styleable.SideNavBar_snb_textSpace, textSpace)
        selectedTextBgWidth = typedArray.getDimensionPixelSize(
            R.styleable.SideNavBar_snb_selectedTextBgWidth,
            selectedTextBgWidth
        )
        selectedTextBgHeight = typedArray.getDimensionPixelSize(
            R.styleable.SideNavBar_snb_selectedTextBgHeight,
            selectedTextBgHeight
        )
        selectedTextBgRadius = typedArray.getDimensionPixelSize(
            R.styleable.SideNavBar_snb_selectedTextBgRadius,
            selectedTextBgRadius
        )
        selectedTextBgColor =
            typedArray.getColor(R.styleable.SideNavBar_snb_selectedTextBgColor, selectedTextBgColor)
        // The TypedArray must not be read after recycle.
        typedArray.recycle()
    }
}
