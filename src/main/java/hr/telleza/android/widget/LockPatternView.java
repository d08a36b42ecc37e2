package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.R;
import hr.telleza.android.utils.ByteSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * View that lets the user draw an unlock pattern on a 4x4 grid of cells.
 */
public class LockPatternView extends View
{

	/**
	 * Resource id shared by the selected, wrong and both connector bitmaps.
	 */
	private static final int FLUENT_SUPSTYLE_BITMAP = R.drawable.lock_pattern_cell_selected;

	private boolean isActive = false;

	/**
	 * If set to true, the pattern is cleared after the listener's
	 * {@link ResultListener#onResult(ByteSerializable)} method has been called.
	 */
	private boolean resetOnComplete = false;

	/**
	 * Path paint used to draw lines between selected cells. Initially set to white.
	 */
	private Paint pathPaint = new Paint();

	/**
	 * Paint used to draw bitmaps.
	 */
	private Paint bitmapPaint = new Paint();

	/**
	 * Pattern drawn so far, or final result.
	 */
	private ArrayList pattern = new ArrayList(16);

	/**
	 * Array used to store user's selections and decide whether {@link #pattern} list can include another or
	 * not (using simple two-dimensional array rows and colums).
	 */
	private boolean[][] cellSelected = new boolean[4][4];

	/**
	 * Last horizontal position of the finger, or of the end of the animated line.
	 */
	private float liveX = -1;

	/**
	 * Last vertical position of the finger, or of the end of the animated line.
	 */
	private float liveY = -1;

	/**
	 * Display mode for result.
	 */
	private ValidationState displayMode = ValidationState.Correct;

	/**
	 * True if view accepts input.
	 */
	private boolean inputEnabled = true;

	/**
	 * True if view is in 'invisible' mode (doesn't display intermediate results).
	 */
	private boolean stealthMode = false;

	/**
	 * If true, provide haptic feedback on user action.
	 */
	private boolean hapticEnabled = true;

	/**
	 * True if user is currently dragging pattern.
	 */
	private boolean inProgress = false;

	/**
	 * Used to set line width. Width is calculated as this factor multiplied by half of the cell width.
	 */
	private float strokeFactor = 0.1f;

	/**
	 * How much opacity to draw paths with.
	 */
	private final int pathAlpha = 128;

	/**
	 * Part of each cell's width and height that counts as a hit on the cell.
	 */
	private float hitFraction = 0.6f;

	/**
	 * Temporary drawing variables
	 */
	private final Path linePath = new Path();

	private final Rect invalidRect = new Rect();

	/**
	 * Region used for dirty invalidating.
	 */
	private final Rect dirtyRect = new Rect();

	/**
	 * Drawing matrices to draw bitmaps.
	 */
	private final Matrix arrowMatrix = new Matrix();

	private final Matrix bitmapMatrix = new Matrix();

	/**
	 * Cells used to draw current state of lock pattern.
	 */
	private Bitmap cellIdleBitmap;

	private Bitmap cellOverlayBitmap;

	private Bitmap cellActiveOverlayBitmap;

	private Bitmap cellSelectedBitmap;

	private Bitmap cellWrongBitmap;

	private Bitmap connectorSelectedBitmap;

	private Bitmap connectorBitmap;

	/**
	 * Selects how the measured width and height are made equal.
	 */
	private int measureMode;

	private final Context context;

	/**
	 * EXACTLY keeps the spec size and UNSPECIFIED takes the desired size. Any other mode keeps the
	 * spec size.
	 */
	private static int resolveMeasureSize(int measureSpec, int desired)
	{
		int result = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec))
		{
			case MeasureSpec.EXACTLY:
			{
				break;
			}
			case MeasureSpec.AT_MOST:
			{
				break;
			}
			case MeasureSpec.UNSPECIFIED:
			{
				result = desired;
				break;
			}
		}

		return result;
	}

	private Bitmap loadBitmap(int resId)
	{
		return BitmapFactory.decodeResource(getContext().getResources(), resId);
	}

	private final int paddingLeft = 0;

	private final int paddingTop = 0;

	private final int paddingRight = 0;

	private final int paddingBottom = 0;

	private final int reservedPadding = 0;

	/**
	 * Height of one cell.
	 */
	private float cellHeight;

	/**
	 * Width of one cell.
	 */
	private float cellWidth;

	/**
	 * Maximum bitmap width of one bitmap.
	 */
	private int maxBitmapWidth;

	/**
	 * Maximum bitmap height of one bitmap.
	 */
	private int maxBitmapHeight;

	/**
	 * Start time of animation
	 */
	private long animationStartTime;

	/**
	 * Sets states
	 * 
	 * @param attributeSet
	 *            Android view attributes.
	 * @param context
	 *            Android context instance.
	 */
	public LockPatternView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);

		this.context = context;
		// Mode 0 makes onMeasure produce a square.
		this.measureMode = 0;
		setClickable(true);

		pathPaint.setAntiAlias(true);
		pathPaint.setDither(true);
		pathPaint.setColor(Color.WHITE);
		// Same value as pathAlpha.
		pathPaint.setAlpha(128);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);

		// BitmapFactory returns null for an undecodable resource, and the size loop below would
		// then throw.
		cellIdleBitmap = loadBitmap(R.drawable.lock_pattern_cell_idle);
		cellOverlayBitmap = loadBitmap(R.drawable.lock_pattern_cell_idle);
		cellActiveOverlayBitmap = loadBitmap(R.drawable.lock_pattern_cell_active);
		cellSelectedBitmap = loadBitmap(FLUENT_SUPSTYLE_BITMAP);
		cellWrongBitmap = loadBitmap(FLUENT_SUPSTYLE_BITMAP);
		connectorSelectedBitmap = loadBitmap(FLUENT_SUPSTYLE_BITMAP);
		connectorBitmap = loadBitmap(FLUENT_SUPSTYLE_BITMAP);

		// Connector bitmaps are left out, so the grid size follows only the cell images.
		Bitmap[] bitmaps = new Bitmap[] {cellOverlayBitmap, cellActiveOverlayBitmap, cellIdleBitmap,
				cellSelectedBitmap, cellWrongBitmap};

		/* Retrieving maximum height and width of bitmap layer */
		for (Bitmap b : bitmaps)
		{
			maxBitmapWidth = Math.max(maxBitmapWidth, b.getWidth());
			maxBitmapHeight = Math.max(maxBitmapHeight, b.getHeight());
		}
	}

	/**
	 * Determine the cell under the given point in local coordinates and add it to the pattern.
	 * 
	 * @param x
	 *            X coordinate of point touched.
	 * @param y
	 *            Y coordinate of point touched.
	 * @return Cell detected.
	 */
	private CellPosition detectCellAt(float x, float y)
	{

		// calculating on which cell user touched in grid
		float cellLeft = cellWidth * hitFraction; // width of the hit area
		// Only the centred hitFraction of each cell counts. For example, with cellWidth 100 the
		// hit area is 60 wide and starts 20 into the cell, so touches in the margins select no
		// cell.
		float cellTop = cellHeight * hitFraction; // height of the hit area

		float cellStartLeft = (cellWidth - cellLeft) / 2 + paddingLeft; // left offset of the hit area
		float cellStartTop = (cellHeight - cellTop) / 2 + paddingTop; // top offset of the hit area

		int row = -1; // Selected row
		for (int vrow = 0; vrow < 4; vrow++) // total number of rows/cols
		{
			float top = cellStartTop + vrow * cellHeight;

			if ((float)y >= top && (float)y <= top + cellTop)
			{
				row = vrow;
				break;
			}
		}

		int column = -1;
		if (row >= 0)
		{
			// Selected column
			for (int vcolumn = 0; vcolumn < 4; vcolumn++) // total number of rows/cols
			{
				float left = cellStartLeft + vcolumn * cellWidth;

				if ((float)x >= left && (float)x <= left + cellLeft)
				{
					column = vcolumn;
					break;
				}
			}

			// Already selected cells return null, so each cell enters the pattern at most once.
			if ((column >= 0) && (cellSelected[row][column] == false))
			{
				// valid cell
				CellPosition newCell = CellPosition.getInstance(row, column);

				// Check for predicted cells which should be added to the
				// pattern. Note that this algorithm assumes that the view is
				// roughly square and therefore the predicted cell falls on the
				// middle line
				// between the last cell and the new one.
				CellPosition lastCell = null;
				if (!pattern.isEmpty())
				{
					lastCell = (CellPosition)pattern.get(pattern.size() - 1);
					int dRow = newCell.row - lastCell.row;
					int dColumn = newCell.column - lastCell.column;
					int fillInRow = lastCell.row;
					int fillInColumn = lastCell.column;

					// Fill-in only covers jumps of exactly two rows or columns. For example, (0,0)
					// to (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1). (0,0) to (2,1) and (0,0)
					// to (0,3) add nothing.
					if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1)
					{
						fillInRow = lastCell.row + ((dRow > 0) ? 1 : -1);
					}

					if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1)
					{
						fillInColumn = lastCell.column + ((dColumn > 0) ? 1 : -1);
					}

					CellPosition fillInCell = CellPosition.getInstance(fillInRow, fillInColumn);

					// When no fill-in applies, fillInCell is the last cell itself. That cell is
					// already selected, so this check skips it.
					if (fillInCell != null
							&& cellSelected[fillInCell.row][fillInCell.column] == false)
					{
						addCell(fillInCell);
					}
				}
				addCell(newCell);
				if (hapticEnabled)
				{
					// These flags make feedback fire whenever hapticEnabled is set, regardless of
					// view or system haptic settings.
					performHapticFeedback(
								HapticFeedbackConstants.VIRTUAL_KEY,
								HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING |
								HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				}

				return newCell;
			}
		}

		// No cell selected
		return null;
	}

	private void addCell(CellPosition cell)
	{
		// cellSelected and pattern must change together; resetPattern clears both.
		cellSelected[cell.row][cell.column] = true; // indicate that this cell has been picked
		pattern.add(cell);
	}

	/**
	 * Helper method to find the center of an column, in local coordinates.
	 * 
	 * @param column
	 *            The column whose center should be found.
	 * @return Center, as measured from left side of the view.
	 */
	private float columnCenterX(int column)
	{
		// For example, cellWidth 100 and column 2 give 250.
		return paddingLeft + column * cellWidth + (cellWidth / 2f);
	}

	/**
	 * Reset all pattern state.
	 */
	private void resetPattern()
	{
		pattern.clear();
		clearSelectedCells();
		displayMode = ValidationState.Correct;
		invalidate();
	}

	/**
	 * Helper method to find the center of a row, in local coordinates.
	 * 
	 * @param row
	 *            The row whose center should be found.
	 * @return Center, as measured from top of the view.
	 */
	private float rowCenterY(int row)
	{
		return paddingTop + row * cellHeight + (cellHeight / 2f);
	}

	/**
	 * Clear previous selection.
	 */
	private void clearSelectedCells()
	{
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				cellSelected[i][j] = false;
			}
		}
	}

	/**
	 * Clears the current pattern and its selection.
	 */
	public final void clearPattern()
	{
		resetPattern();
	}

	/**
	 * Listener notified when the user finishes drawing a pattern. Can be <code>null</code>.
	 */
	private ResultListener patternListener;

	/**
	 * Sets the listener used to notify external class about detection of pattern.
	 * 
	 * @param listener
	 *            New listener instance. Can be <code>null</code> to remove any messaging.
	 */
	public final void setPatternListener(ResultListener listener)
	{
		patternListener = listener;
	}

	/**
	 * Makes the pattern clear after each call to
	 * {@link ResultListener#onResult(ByteSerializable)}. Initially this is off. The argument is not used.
	 * 
	 * @param reset
	 *            Not used.
	 */
	public final void setResetOnComplete(boolean reset)
	{
		this.resetOnComplete = true;
	}

	@Override
	protected int getSuggestedMinimumHeight()
	{

		int minimalSize = this.maxBitmapWidth * 4;
		return minimalSize;
	}

	@Override
	protected int getSuggestedMinimumWidth()
	{

		int minimalSize = this.maxBitmapWidth * 4;
		return minimalSize;

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{

		final int width = w - paddingLeft - paddingRight;
		// Four cells per side. For example, 400 px wide gives cellWidth 100.
		cellWidth = width / 4f;
		final int height = h - paddingTop - paddingBottom;
		cellHeight = height / 4.0f;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		final ArrayList pattern = this.pattern;
		final int count = pattern.size();
		boolean[][] drawLookup = cellSelected; // boolean array of selected cells

		if (displayMode == ValidationState.Animate)
		{
			// figure out which circles to draw
			final int MILLIS_PER_CIRCLE_ANIMATING = 700;
			// + 1 so we pause on complete pattern
			int oneCycle = (count + 1) * MILLIS_PER_CIRCLE_ANIMATING;
			// Each cell gets 700 ms, plus one extra slot to pause on the full pattern. For
			// example, with 3 cells the cycle is 2800 ms, and at 1500 ms two cells are shown and
			// the line is 100/700 of the way to the third. With no cells the cycle is 700 ms, so
			// this never divides by zero.
			int spotInCycle = (int)(SystemClock.elapsedRealtime() - animationStartTime)
						% oneCycle;
			int numCircles = spotInCycle / MILLIS_PER_CIRCLE_ANIMATING;

			// drawLookup is the same array as cellSelected. Animation therefore rewrites the real
			// selection state on every frame.
			clearSelectedCells();
			for (int i = 0; i < numCircles; i++)
			{
				CellPosition cell = (CellPosition)pattern.get(i);
				drawLookup[cell.row][cell.column] = true;
			}

			// figure out in progress portion of ghosting line

			boolean needToUpdateInProgressPoint = numCircles > 0 && numCircles < count;

			if (needToUpdateInProgressPoint)
			{
				float percentageOfNextCircle = ((float)(spotInCycle
							% MILLIS_PER_CIRCLE_ANIMATING))/ MILLIS_PER_CIRCLE_ANIMATING;

				CellPosition currentCell = (CellPosition)pattern.get(numCircles - 1);
				float centerX = columnCenterX(currentCell.column);
				float centerY = rowCenterY(currentCell.row);

				CellPosition nextCell = (CellPosition)pattern.get(numCircles);
				float dx = percentageOfNextCircle
							* (columnCenterX(nextCell.column) - centerX);
				float dy = percentageOfNextCircle
							* (rowCenterY(nextCell.row) - centerY);
				liveX = centerX + dx;
				liveY = centerY + dy;
			}

			// Keeps requesting frames for as long as the mode is Animate.
			invalidate();
	        
		}

		final float squareWidth = cellWidth;
		final float squareHeight = cellHeight;

		// This value is used as the stroke width. For example, cellWidth 100 × 0.1 × 0.5 gives 5
		// px.
		float radius = (squareWidth * strokeFactor * 0.5f);
		pathPaint.setStrokeWidth(radius);

		final Path currentPath = linePath;
		currentPath.rewind();

		// draw the circles
		for (int i = 0; i < 4; i++)
		{
			final float topY = paddingTop + i * squareHeight;
			for (int j = 0; j < 4; j++)
			{

				final float leftX = paddingLeft + j * squareWidth;

				Bitmap outerCircle;
				Bitmap innerCircle;

				// Stealth mode hides selected cells unless the result is shown as Wrong.
				if (drawLookup[i][j] == true && (stealthMode == false || displayMode == ValidationState.Wrong))
				{
					// A drag in progress takes precedence over the display mode.
					if (inProgress)
					{
						innerCircle = cellSelectedBitmap;
						outerCircle = cellActiveOverlayBitmap;
					}
					else if (displayMode == ValidationState.Wrong)
					{
						innerCircle = cellWrongBitmap;
						outerCircle = cellOverlayBitmap;
					}
					else if (displayMode == ValidationState.Correct || displayMode == ValidationState.Animate)
					{
						innerCircle = cellSelectedBitmap;
						outerCircle = cellOverlayBitmap;
					}
					else
					{
						throw new IllegalStateException("unknown display mode " + displayMode);
					}

				}
				else
				{
					outerCircle = cellOverlayBitmap;
					innerCircle = cellIdleBitmap;
				}

				final int w = maxBitmapWidth;
				final int h = maxBitmapHeight;

				// Bitmaps are only scaled down, never up. For example, an 80 px cell with a 100 px
				// bitmap gives a scale of 0.8.
				float scaleX = Math.min(squareWidth / w, 1.0f);
				float scaleY = Math.min(squareHeight / h, 1.0f);

				// Pre-operations act on the bitmap first: shift its centre to the origin, scale,
				// shift back, then move the box to the cell's centre. The int casts snap the
				// position to whole pixels.
				bitmapMatrix.setTranslate(
							(int)leftX + (int)((squareWidth - w) / 2f),
							(int)topY + (int)((squareHeight - h) / 2f));
				bitmapMatrix.preTranslate(maxBitmapWidth/2, maxBitmapHeight/2); // Move to center
				bitmapMatrix.preScale(scaleX, scaleY); // Scale, from center
				bitmapMatrix.preTranslate(-maxBitmapWidth/2, -maxBitmapHeight/2); // Move back from center

				// Inner bitmap first, so the overlay is drawn on top of it.
				canvas.drawBitmap(innerCircle, bitmapMatrix, bitmapPaint);
				canvas.drawBitmap(outerCircle, bitmapMatrix, bitmapPaint);

			}
		}

		// draw the arrows associated with the path (direction between cells)
		boolean drawPath = (!stealthMode || displayMode == ValidationState.Wrong);

		// The filter flag is forced on for drawing and restored at the end of onDraw.
		boolean oldFilterBitmap = (bitmapPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
		bitmapPaint.setFilterBitmap(true); // filter bitmaps while drawing

		if (drawPath)
		{
			for (int i = 0; i < count - 1; i++)
			{
				CellPosition currentCell = (CellPosition)pattern.get(i);
				CellPosition nextCell = (CellPosition)pattern.get(i + 1);

				// only draw arrows when appropriate
				if (drawLookup[nextCell.row][nextCell.column] == false)
				{
					break;
				}

				final float leftX = paddingLeft + currentCell.column * squareWidth;
				final float topY = paddingTop + currentCell.row * squareHeight;

				int rowDiff = nextCell.row - currentCell.row;
				int columnDiff = nextCell.column - currentCell.column;

				final Bitmap arrowEnabled;

				arrowEnabled = (displayMode != ValidationState.Wrong) ? connectorSelectedBitmap
							: connectorBitmap;

				// verticalReserve is the x offset and horizontalReserve the y offset of the bitmap
				// box inside the cell.
				final int verticalReserve = ((int)cellWidth - maxBitmapWidth) / 2;
				final int horizontalReserve = ((int)cellHeight - maxBitmapHeight) / 2;
				final int w = maxBitmapWidth;
				final int h = maxBitmapHeight;
				// atan2 gives 0° for a move right and 90° for a move down. The added 90° means an
				// unrotated connector stands for upward movement, so a move right is drawn rotated
				// by 90°.
				float angle = (float)Math.toDegrees((float)Math.atan2(rowDiff, columnDiff)) + 90.0f;
				final float centerX = (leftX + verticalReserve);
				final float centerY = (topY + horizontalReserve);

				float scaleX = Math.min(cellWidth / maxBitmapWidth, 1.0f);
				float scaleY = Math.min(cellHeight / maxBitmapHeight, 1.0f);

				arrowMatrix.setTranslate(centerX, centerY); // Move, with respect to rotation and scaling

				arrowMatrix.preTranslate(maxBitmapWidth / 2, maxBitmapHeight / 2); // Move, with respect to scaling only
				arrowMatrix.preScale(scaleX, scaleY); // Scale, from center
				arrowMatrix.preTranslate(-maxBitmapWidth / 2, -maxBitmapHeight / 2); // Move back from center
				arrowMatrix.preRotate(angle, w / (float)2, h / (float)2);
				// Centres a narrower connector bitmap horizontally in the box before it is
				// rotated.
				arrowMatrix.preTranslate((w - arrowEnabled.getWidth()) / (float)2, 0);

				canvas.drawBitmap(arrowEnabled, arrowMatrix, bitmapPaint);
			}
		}

		// draw the lines
		if (drawPath)
		{
			boolean anyCircles = false;
			for (int i = 0; i < count; i++)
			{
				CellPosition cell = (CellPosition)pattern.get(i);

				// only draw the lines for complete circles
				if (drawLookup[cell.row][cell.column] == false)
				{
					break;
				}
				anyCircles = true;

				float centerX = columnCenterX(cell.column);
				float centerY = rowCenterY(cell.row);

				if (i == 0)
				{
					currentPath.moveTo(centerX, centerY);
				}
				else
				{
					currentPath.lineTo(centerX, centerY);
				}
			}

			// add last in progress section
			if ((inProgress || displayMode == ValidationState.Animate) && anyCircles && count > 0)
			{
				currentPath.lineTo(liveX, liveY);
			}

			canvas.drawPath(currentPath, pathPaint);
		}

		bitmapPaint.setFilterBitmap(oldFilterBitmap); // restore previous filtering
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int minimumWidth = getSuggestedMinimumWidth();
		final int minimumHeight = getSuggestedMinimumHeight();
		int viewWidth = resolveMeasureSize(widthMeasureSpec, minimumWidth);
		int viewHeight = resolveMeasureSize(heightMeasureSpec, minimumHeight);
		switch (measureMode)
		{
			case 0:
			{
				// Mode 0 uses the smaller side for both, so 600×400 becomes 400×400. Mode 1 limits
				// only the height and mode 2 only the width.
				viewWidth = viewHeight = Math.min(viewWidth, viewHeight);
				break;
			}
			case 1:
			{
				viewHeight = Math.min(viewWidth, viewHeight);
				break;

			}
			case 2:
			{
				viewWidth = Math.min(viewWidth, viewHeight);
				break;
			}
		}

		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		final LockPatternView$SavedState savedState = (LockPatternView$SavedState)state;
		super.onRestoreInstanceState(savedState.getSuperState());

		// Relies on ValidationState keeping its constant order. Reordering the constants restores
		// a different mode, and an out-of-range ordinal throws.
		displayMode = ValidationState.values()[savedState.getDisplayModeOrdinal()];
		inputEnabled = savedState.getInputEnabled();
		stealthMode = savedState.getStealthMode();
		hapticEnabled = savedState.getHapticEnabled();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// The pattern itself is not saved, so only the mode and flags survive.
		return new LockPatternView$SavedState(superState, null, displayMode.ordinal(), inputEnabled, stealthMode,
				hapticEnabled);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (inputEnabled == false || isEnabled() == false)
		{
			return false;
		}

		// getAction is compared directly, so events outside these four, such as extra pointers,
		// are not consumed.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				handleActionDown(event);
				return true;
			}
			case MotionEvent.ACTION_UP:
			{
				handleActionUp(event);
				return true;
			}
			case MotionEvent.ACTION_MOVE:
			{
				handleActionMove(event);
				return true;
			}
			case MotionEvent.ACTION_CANCEL:
			{
				// Cancel clears the pattern without notifying the listener.
				inProgress = false;
				resetPattern();
				return true;
			}
		}
		return false;
	}

	/**
	 * Handle action down event.
	 * 
	 * @param event
	 *            Action event.
	 */
	private void handleActionDown(MotionEvent event)
	{
		// Every touch starts a new pattern, even while a previous result is still displayed.
		resetPattern();

		final float x = event.getX();
		final float y = event.getY();
		final CellPosition newCell = detectCellAt(x, y);

		if (newCell != null)
		{
			inProgress = true;
			displayMode = ValidationState.Correct;
		}
		else
		{
			inProgress = false;
		}

		if (newCell != null)
		{
			final float startX = columnCenterX(newCell.column);
			final float startY = rowCenterY(newCell.row);

			float widthOffset = cellWidth / 2f;
			float heightOffset = cellHeight / 2f;

			// Only the first cell's box is redrawn.
			invalidate((int)(startX - widthOffset), (int)(startY - heightOffset),
					(int)(startX + widthOffset), (int)(startY + heightOffset));
		}

		// so redraw has correct values
		liveX = x;
		liveY = y;
	}

	/**
	 * Handle action up event.
	 * 
	 * @param event
	 *            Action event.
	 */
	private void handleActionUp(MotionEvent event)
	{

		// report pattern detected
		if (pattern.isEmpty() == false)
		{
			inProgress = false;
			if (patternListener != null)
			{
				// The listener runs before any reset, so it receives the full pattern.
				patternListener.onResult(patternToByteSerializable(pattern));
				if (resetOnComplete)
				{
					resetPattern();
				}
			}
			invalidate();
		}
	}

	private ByteSerializable patternToByteSerializable(List pattern)
	{

		if (pattern == null)
		{
			return ByteSerializable.EMPTY;
		}

		final int size = pattern.size();
		ByteSerializable instance = ByteSerializable.create();

		for (int i = 0; i < size; i++)
		{

			CellPosition position = (CellPosition)pattern.get(i);
			// Each cell becomes one character: row * 4 + column offset by 48 ('0'). For example,
			// row 1, column 2 gives 54 ('6'). Cells 10 to 15 continue past '9' as ':' ';' '<' '='
			// '>' '?', so any change here changes every stored result.
			char translate = (char)(position.row * 4 + position.column + 48);

			instance.append(translate, 1);
		}

		return instance;

	}

	/**
	 * Handle action move event.
	 * 
	 * @param event
	 *            Action event.
	 */
	private void handleActionMove(MotionEvent event)
	{
		final float cellRadius = (cellWidth * strokeFactor * 0.5f);
		final int historySize = event.getHistorySize();
		dirtyRect.setEmpty();
		boolean invalidateNow = false;
		// Walks the batched historical points before the current one, so a fast swipe still hits
		// every cell it crossed.
		for (int i = 0; i < historySize + 1; i++)
		{

			final float x = i < historySize ? event.getHistoricalX(i) : event.getX();
			final float y = i < historySize ? event.getHistoricalY(i) : event.getY();

			// firstly get the selected cell
			CellPosition hitCell = detectCellAt(x, y);
			int patternSize = pattern.size();
			// Starts a drag when the pattern got its first cell during the move, as happens when
			// ACTION_DOWN landed outside every hit area.
			if (hitCell != null && patternSize == 1)
			{
				inProgress = true;
			}

			// check whether the finger moved since the last drawn position
			float dx = Math.abs(x - liveX);
			float dy = Math.abs(y - liveY);
			if (dx > 0 || dy > 0)
			{
				invalidateNow = true;
			}

			// reconstruct region which needs to be invalidated due to two changes: position of previous point
			// (around it), position of current point (around it)
			if (inProgress && patternSize > 0)
			{
				final ArrayList<CellPosition> pattern = this.pattern;
				final CellPosition lastCell = pattern.get(patternSize - 1);
				float lastCellCenterX = columnCenterX(lastCell.column);
				float lastCellCenterY = rowCenterY(lastCell.row);

				// Adjust for drawn segment from last cell to (x,y). Radius accounts for line width.
				float left = Math.min(lastCellCenterX, x) - cellRadius;
				float right = Math.max(lastCellCenterX, x) + cellRadius;
				float top = Math.min(lastCellCenterY, y) - cellRadius;
				float bottom = Math.max(lastCellCenterY, y) + cellRadius;

				// Invalidate between the pattern's new cell and the pattern's previous cell
				if (hitCell != null)
				{
					float widthOffset = cellWidth * 0.5f;
					float heightOffset = cellHeight * 0.5f;

					float hitCellCenterX = columnCenterX(hitCell.column);
					float hitCellCenterY = rowCenterY(hitCell.row);

					left = Math.min(hitCellCenterX - widthOffset, left);
					right = Math.max(hitCellCenterX + widthOffset, right);
					top = Math.min(hitCellCenterY - heightOffset, top);
					bottom = Math.max(hitCellCenterY + heightOffset, bottom);
				}

				// Covers the segment from the last cell to the finger, widened by the stroke
				// width, plus the newly hit cell's box.
				dirtyRect.union(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
			}
		}

		// This is updated only after the loop, so dx/dy above compare each point with the previous
		// event's position, not the previous historical point.
		liveX = event.getX();
		liveY = event.getY();

		// add additional invalidation if needed

		if (invalidateNow)
		{
			// invalidRect still holds the previous move's area. The union repaints that area too,
			// so the old end of the line is erased. It then keeps the current area for the next
			// move.
			invalidRect.union(dirtyRect);
			invalidate(invalidRect);
			invalidRect.set(dirtyRect);
		}
	}
}
