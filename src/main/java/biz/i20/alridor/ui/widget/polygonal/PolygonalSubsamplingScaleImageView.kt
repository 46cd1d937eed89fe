/*
 * Shows a zoomable, tiled image with filled polygons drawn over it and lets a tap select the
 * polygon under it. Entities can be added at any time, but their paths are only scaled and stored
 * once the image is ready; until then they wait in a queue that onReady drains. A confirmed single
 * tap is mapped to source coordinates and hit-tested against the stored polygons with an even-odd
 * crossing test. The selection lives in currentPath, which onDraw paints with the active colour
 * and which zoomToCurrent animates to.
 */
package biz.i20.alridor.ui.widget.polygonal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.event.geometry.PointPath
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlin.math.min

class PolygonalSubsamplingScaleImageView(context: Context?, attr: AttributeSet?) : SubsamplingScaleImageView(context, attr) {

	// drawing stuff
	private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
	private val activePaint: Paint
	private val passivePaint: Paint
	private val tempPoint = PointF()

	// mapping
	private var currentPath: PointPath? = null
	/**
	 * Kept in step with pathToEntity: addPath writes both maps, and recycle and setEntities clear
	 * both.
	 */
	private val entityToPath: MutableMap<MapEntity, PointPath> = HashMap()
	private val pathToEntity: MutableMap<PointPath, MapEntity> = HashMap()

	// listeners
	private var readyListener: ImageReadyListener? = null
	private var clickListener: ImageClickListener? = null
	private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
		override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
			// Before the image is ready the entity maps are still empty, and source coordinates
			// cannot be computed.
			if (isReady) {
				val point = viewToSourceCoord(e.x, e.y)
				point?.let { handleTap(it) }
			}
			return true
		}
	})

	private var selectionListener: SelectionListener<MapEntity>? = null

	override fun onReady() {
		super.onReady()
		// The source size is what addPath scales entity paths to, so it has to be set before the
		// queued entities are added below.
		mapWidth = sWidth
		mapHeight = sHeight
		// Fits the image's height to the view: for example a view 1000 px tall and a source 4000
		// px tall give a minimum scale of 0.25.
		minScale = scaleToFitHeight
		pendingEntities.forEach(::addPath)
		pendingEntities.clear()
		readyListener?.onImageReady()
	}

	private val scaleToFitHeight: Float
		get() = height.toFloat() / mapHeight

	private var mapWidth = 0
	private var mapHeight = 0

	private val pendingEntities = mutableListOf<MapEntity>()

	private fun addPath(entity: MapEntity) {
		// Hidden entities are left out of both maps, so they can never be drawn, hit or selected.
		if (entity.isVisible) {
			val polygon = entity.path.scale(mapWidth, mapHeight)
			pathToEntity[polygon] = entity
			entityToPath[entity] = polygon
		}
	}

	fun addEntity(entity: MapEntity) {
		// Queued entities are only scaled after onReady has set mapWidth and mapHeight.
		if (isReady) addPath(entity) else pendingEntities += entity
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (isReady) {
			currentPath?.apply { drawPath(canvas, this, activePaint) }
			// The selected polygon gets the active paint only; the other polygons are drawn after
			// it with the passive paint.
			entityToPath.values.filter { it.isSmooth && it != currentPath }.forEach { drawPath(canvas, it, passivePaint) }
		}
	}

	/**
	 * Every vertex is mapped from source to view coordinates on each draw, so the shape follows
	 * the current pan and zoom. The one tempPoint is reused for each vertex, and rewind empties
	 * the shared path before it is rebuilt.
	 */
	private fun drawPath(canvas: Canvas, polygon: PointPath, paint: Paint) {
		val points = polygon.points
		path.rewind()
		if (points.isNotEmpty()) {
			points[0].apply { sourceToViewCoord(x, y, tempPoint) }
			path.moveTo(tempPoint.x, tempPoint.y)
			points.drop(1).forEach {
				it.apply { sourceToViewCoord(x, y, tempPoint) }
				path.lineTo(tempPoint.x, tempPoint.y)
			}
		}
		path.close()
		canvas.drawPath(path, paint)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// The superclass sees the event only when the gesture detector does not consume it.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
	}

	override fun recycle() {
		pathToEntity.clear()
		entityToPath.clear()
		currentPath = null
		invalidate()
		super.recycle()
	}

	fun zoomToCurrent() {
		currentPath?.let {
			val bounds: RectF = it.bounds()
			val polygonWidth = bounds.right - bounds.left
			val polygonHeight = bounds.bottom - bounds.top
			// Compares how far the polygon's width and height fall short of the source size
			// divided by maxScale, then scales by the ratio of the chosen side. Dividing by 1.1
			// leaves a margin around the polygon, and the result is capped at maxScale.
			val widthRatio = sWidth / maxScale - polygonWidth
			val heightRatio = sHeight / maxScale - polygonHeight
			val zoomScale = (if (widthRatio > heightRatio) sHeight / polygonHeight else sWidth / polygonWidth) / 1.1 * scale
			val animationBuilder = animateScaleAndCenter(min(maxScale, zoomScale.toFloat()), it.center())
			animationBuilder?.withDuration(500)?.withEasing(2)?.start()
		}
	}

	private fun handleTap(clickCoordinates: PointF) {
		val wasSelected = currentPath != null
		// find the path wherein clickCoordinates reside
		var match = pathToEntity.entries.firstOrNull {
			it.key.isSmooth && containsPoint(it.key.points, clickCoordinates)
		}

		// Without a listener, tapping the selected polygon deselects it and tapping another
		// polygon selects it. A listener that returns true forces the tapped polygon to be
		// selected, and one that returns false clears the selection.
		match?.let { (path, entity) ->
			var click = currentPath == path
			click = selectionListener?.onSelect(path, click, entity)?.not() ?: click
			currentPath = if (click) null else path
			invalidate()
		} ?: run {
			// A tap outside every polygon clears the selection.
			currentPath = null
			invalidate()
		}

		// The second flag is true only when this tap turned an existing selection into none.
		clickListener?.onImageClick(currentPath != null, wasSelected && currentPath == null)
	}

	/**
	 * Algorithm to test whether [points] contains [click]
	 */
	fun containsPoint(points: List<PointF>, click: PointF): Boolean {
		var j = points.size - 1
		var contains = false
		for (i in points.indices) {
			val vertexI = points[i]
			val vertexJ = points[j]
			// The half-open test (< on one end and >= on the other) counts a vertex shared by two
			// edges only once. For the square (0,0),(10,0),(10,10),(0,10) and a click at (5,5),
			// only the left edge crosses y=5 to the left of x=5, so the flag flips once and the
			// point is inside.
			if ((vertexI.y < click.y && vertexJ.y >= click.y) || (vertexJ.y < click.y && vertexI.y >= click.y)) {
				if ((vertexI.x <= click.x || vertexJ.x <= click.x) && (vertexI.x + (click.y - vertexI.y) / (vertexJ.y - vertexI.y) * (vertexJ.x - vertexI.x) < click.x)) {
					contains = !contains
				}
			}
			j = i
		}
		return contains
	}

	fun setOnImageReadyListener(listener: ImageReadyListener?) {
		readyListener = listener
	}

	fun setOnImageClickListener(onImageClickListener: ImageClickListener?): PolygonalSubsamplingScaleImageView {
		this.clickListener = onImageClickListener
		return this
	}

	fun setOnSelectionListener(listener: SelectionListener<MapEntity>?) = apply {
		selectionListener = listener
	}

	fun redraw() = invalidate()

	fun setCurrentEntity(entity: MapEntity) {
		if (isReady) {
			entityToPath[entity]?.let {
				currentPath = it
				// The listener's return value is ignored here.
				selectionListener?.onSelect(it, true, entity)
			}
		}
	}

	fun setEntities(entities: Collection<MapEntity>) {
		// The queue of pending entities is cleared too, so entities queued before ready from an
		// earlier call are not added in onReady.
		pathToEntity.clear().also { entityToPath.clear() }
		pendingEntities.clear()
		currentPath = null
		entities.forEach(::addEntity)
		invalidate()
	}

	init {
		val themes = ThemeManager
		// Colours are read from the theme that is current when the view is built.
		activePaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.FILL
			color = themes.current.getColor(ThemeManager.ColorType.ACTIVE_INDOOR_COLOR)
		}
		passivePaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.FILL
			color = themes.current.getColor(ThemeManager.ColorType.PASSIVE_INDOOR_COLOR)
		}
	}
}
