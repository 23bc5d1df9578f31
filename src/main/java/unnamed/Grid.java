package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A grid of cells, each holding either a FieldItem or any other object
 * that is drawn as its string. Cells can be selected by keys or pointer,
 * and content wider than the view scrolls horizontally.
 */
public class Grid extends ItemGroup {
    /**
     * Grid line style: solid lines between cells.
     */			
    public static int GRID_LINE_SOLID = 0;
	/**
	 * Grid line style: dotted lines between cells.
	 */		
	public static int GRID_LINE_DOTTED = 1;
	/**
	 * Grid line style: no lines and no extra pixel per cell.
	 */		
	public static int GRID_LINE_NONE = 2;

    /** 
     * The source model. It is created on demand when the grid is resized
     * without one.
     */

	protected Table model;

	/**
	 * The default font for cells that aren't FieldItem objects.
	 */
	
	protected Font font;

	/**
	 * The default text color.
	 */
	
	protected int textColor;

	/**
	 * The height of each row, once laid out, including padding.
	 */
	
	protected int[] rowHeights;

	/**
	 * The width of each column, once laid out, including padding.
	 */
	
	protected int[] columnWidths;

	/**
	 * When grid lines are enabled, this is the color.
	 */
	
	protected int gridColor = -1;

	/**
	 * The current grid line style.
	 */
	
	protected int gridStyle;
	
	/**
	 * The total width of all columns, once laid out.
	 */
	
	protected int tableWidth;

	/**
	 * The current scroll offset.
	 */
	
	protected int scrollOffset;

	/**
	 * The target scroll offset.
	 */
	
	protected int scrollTarget;

	/**
	 * The current selection mode, a set of bit flags; 0 disables selection.
	 */
	
	protected int selectionMode = 0;

	/**
	 * The object to draw for the current selection.
	 */
	
	protected BackgroundPainter selectionPainter;

	/**
	 * The painter for the highlighted row; it also paints highlighted columns.
	 */
	
	protected BackgroundPainter focusPainter;

	/**
	 * Columns are only highlighted while this painter is set.
	 */
	
	protected BackgroundPainter highlightPainter;

	/**
	 * The currently selected row.
	 */
	
	private int selectedRow = -1;

	/**
	 * The currently selected column.
	 */
	
	private int selectedColumn = -1;

    /**
     * If currently displaying focused attributes on the selected FieldItem
     * cell, this is how it was originally styled.
     */
    
    private Style focusAttributes;
    
    /**
     * The column used when adding items.
     */
    
    private int pendingColumn = 0;
    
    /**
     * The row used when adding items.
     */
    
    private int pendingRow = 0;

    /**
     * The style for groups created by addItem.
     */
    
    private Style itemStyle;

    /**
     * A lock used for thread safety.
     */
    
	private final Object lock = new Object();

	/**
	 * True if the focused child took the last pointer press.
	 */
	
	private boolean childFocused;

	/**
	 * The X coordinate at the start of a drag.
	 */
	
	private int dragStartX;

	private boolean autoSize = true;

	/**
	 * If true, vertical navigation wraps around at the ends (the last row is connected
	 * back to the first).
	 */

	private boolean wrapNavigation = false;

	/**
	 * If true, horizontal navigation wraps around at the first and last columns.
	 */

	private boolean wrapColumns = false;

	/**
	 * True if the grid reserves the first row for headings.
	 */

	private boolean hasHeader = false;

	/**
	 * If this is set, key navigation and selection by pointer hovering are disabled.
	 */

	private boolean scrollLocked = false;

	/**
	 * The time at which the grid was created.
	 */

	private long creationTime = System.currentTimeMillis();
	
	/**
	 * An optional selection listener.
	 */

	private SelectionListener selectionListener;

	/**
	 * An optional scroll listener.
	 */

	private ScrollListener scrollListener;

	/**
	 * The last hover column received by a drag event (used to decide if we are moving to
	 * another cell in a hover operation)
	 */

	private int lastHoverColumn = -1;

	/**
	 * The last hover row received by a drag event (used to decide if we are moving to
	 * another cell in a hover operation)
	 */

	private int lastHoverRow = -1;
	
    /**
     * Initializes a grid without a model or style.
     */
	
    public Grid() {
        this(null, null);
    }
    
    /**
     * Initializes a grid of the given size without a style.
     */
	
    public Grid(int columns, int rows) {
        this(columns, rows, null);
    }
    
    /**
     * Initializes a grid of the given size. Each cell may contain any object, with a
     * default style applied to the object.
     *
     * Like setCell, it takes the column first: grid columns are the model's rows.
     *
     * @param columns The number of columns in the grid.
     * @param rows The number of rows in the grid.
     * @param style The widget's styling hints.
     */
	
    public Grid(int columns, int rows, Style style) {
        this(new Table(columns, rows), style);
    }
    
    /**
     * Initializes a grid around the given model.
     *
     * @param model The grid's model. If null, the grid has no cells until it is resized.
     *
     * @param style The widget's styling hints.
     */
	
    public Grid(Table model, Style style) {
        super(false, style);
        this.model = model;
    }
    
    public void applyAttributes(Style style) {
    	super.applyAttributes(style);

    	font = style.font;
        textColor = style.getColor();
        
        // -1 means no grid color yet. The first style's text color becomes the default, and later
        // styles change it only through attribute 322.
        if (gridColor == -1) {
        	gridColor = textColor;
        }
        
        IntAttribute colorAttribute = style.getIntAttribute(322);
        if (colorAttribute != null) {
        	gridColor = colorAttribute.getValue();
        }
        
    	Integer lineStyle = style.getIntegerAttribute(323);
		if (lineStyle != null) {
			gridStyle = lineStyle.intValue();
		}
    	
        BackgroundPainter painter = (BackgroundPainter)style.getAttribute(332);
        if (painter != null) {
        	setSelectionPainter(painter);
        }
        
        // This runs after setSelectionPainter, so attribute 333 replaces any focus painter that
        // call filled in.
        painter = (BackgroundPainter)style.getAttribute(333);
        if (painter != null) {
        	focusPainter = painter;
        }
    }
    
    /**
     * Measures every cell and records column widths, row heights and each FieldItem's offset. The
     * model's first index is the grid column and its second the grid row, matching getColumnCount
     * and getRowCount.
     */
    protected void layoutContent(int firstLineWidth, int availWidth) {
    	// A zero availWidth means there is no space yet, so the previous layout is kept.
    	if (availWidth == 0) {
    		return;
    	}
    	
    	// Without a model the grid takes no space and the width and height arrays stay as they
    	// were.
    	if (model == null) {
    		contentWidth = 0;
    		contentHeight = 0;
    		return;
    	}
    	
    	if (font == null) {
    		font = Font.getDefaultFont();
    	}
    	
    	int rows = model.getRows();
    	int[] columnWidths = new int[rows];
    	
    	int columns = model.getColumns();
    	int[] heights = new int[columns];
    	
        int fontHeight = font.getHeight();
       	
    	for (int i=0; i<rows; ++i) {
    		for (int j=0; j<columns; ++j) {
    	    	Object o = model.getCell(i, j);
    	    	if (o == null) {
    	    		continue;
    	    	}
    	    	
    	    	int cellWidth;
    	    	int cellHeight;
    	    	
    	    	if (o instanceof FieldItem) {
    	    		FieldItem view = (FieldItem)o;
    	    		cellWidth = view.getItemWidth(availWidth, availWidth);
    	    		cellHeight = view.getItemHeight(availWidth, availWidth);
    	    	}
    	    	else {
    	    		cellWidth = font.stringWidth(o.toString());
    	    		cellHeight = fontHeight;
    	    	}
    	    	
    	    	// Add the cell padding, plus one pixel for the grid line
    	    	// when lines are drawn.
    	    	
        		if (gridStyle != Grid.GRID_LINE_NONE) {
        			// Example: a 40-pixel string with paddingX 3 becomes 40 + 6 + 1 = 47.
        			cellWidth += (paddingX << 1) + 1;
        			cellHeight += (paddingY << 1) + 1;
        		}
        		else {
        			cellWidth += (paddingX << 1);
        			cellHeight += (paddingY << 1);
        		}
    	    	
    	    	// Each column is as wide as its widest cell and each row as tall as its tallest.
    	    	// Empty cells add nothing, so an all-empty column stays 0 wide.
    	    	if (cellWidth > columnWidths[i]) {
    	    		columnWidths[i] = cellWidth;
    	    	}

    	    	if (cellHeight > heights[j]) {
    	    		heights[j] = cellHeight;
    	    	}
    		}
    	}
    	
    	int columnLeft = 0;
    	int rowTop = 0;
    	
    	// This second pass places each FieldItem at the sum of the widths before its column and
    	// the heights above its row.
    	for (int i=0; i<rows; ++i) {
        	rowTop = 0;
    		for (int j=0; j<columns; ++j) {
    	    	Object o = model.getCell(i, j);
    	    	if (o instanceof FieldItem) {
    	    		FieldItem fieldItem = (FieldItem)o;
    	    		fieldItem.posX = columnLeft;
    	    		fieldItem.posY = rowTop;
    	    	}
    	    	
    	    	rowTop += heights[j];
    		}
    		
    		columnLeft += columnWidths[i];
    	}
    	
       	tableWidth = columnLeft;
    	contentWidth = columnLeft;
    	// Every pass of the outer loop ends with rowTop as the total of all row heights.
    	// Example: rows of 20 and 24 with paddingY 2 give 44 - 2 = 42.
    	contentHeight = rowTop - paddingY;
    	
    	this.columnWidths = columnWidths;
    	rowHeights = heights;
    	
    	int appearance = PLAIN;
    	// When the content is wider than availWidth, the view is capped at availWidth and the grid
    	// takes focus state 3 so that it can scroll.
    	if (tableWidth > availWidth) {
    		appearance = INTERACTIVE;
    		contentWidth = availWidth;
    	}
    	
    	if (selectionMode != 0) {
        	// -9999 means no selection bounds have been set yet.
        	if (this.offsetX == -9999) {
        		selectFirstFocusable();
        	}
        	else if ((selectedColumn != -1 && columnWidths[selectedColumn] != this.offsetWidth)
        		|| (selectedRow != -1 && heights[selectedRow] - paddingY / 2 != this.offsetHeight)) {
    			// If the selected cell's size changed since the last layout, the same cell is
    			// selected again to refresh the selection bounds.
    			selectCell(selectedColumn, selectedRow);
    		}
    		
        	// A selection keeps the grid focusable. With no selection, the grid gives up focus
        	// only when everything fits; otherwise it keeps state 3 from above.
        	if (selectedColumn != -1 || selectedRow != -1) {
        		appearance = INTERACTIVE;
        	}
        	else if (tableWidth <= contentWidth) {
        		appearance = PLAIN;
        	}
    	}
    	
    	appearanceMode = appearance;
    }
    
    /**
     * Holding lock keeps cells from being replaced, or the model from being resized, while
     * drawing.
     */
    protected void paintCells(int x, int y, int left, int right, Graphics g) {
    	synchronized (lock) {
    		if (model == null) {
    			return;
    		}
    	
    		//
    		// If required, clip the bounds we plan to draw into to ensure we don't allow
			// overflows.
			//
    		
			int clipX=0,clipY=0, clipWidth=0, clipHeight = 0;
    		// Only content wider than the given span is clipped. The old clip is saved so it can
    		// be restored at the end.
    		if (tableWidth > right - left) {
    			clipX = g.getClipX();
    			clipY = g.getClipY();
    			clipWidth = g.getClipWidth();
    			clipHeight = g.getClipHeight();
    			
    			g.clipRect(x, clipY, right - left, clipHeight);
    		}
    		
    		int rows = model.getRows();
    		int columns = model.getColumns();
    		
        	int[] widths = columnWidths;
        	int[] heights = rowHeights;
        	
	    	// Layout arrays built for another model size are not used, so nothing is drawn until
	    	// the next layout.
	    	if (rows != widths.length || columns != heights.length) {
	    		return;
	    	}
	    	
	    	int cellX=0,cellY;
	    	
	    	// scrollOffset is 0 or negative and shifts the content left.
	    	x += scrollOffset;
			int columnsDone = 0;
			
			boolean drawCursor = focused && selectionPainter != null
				&& (selectionMode & 2) == 2;
			
	    	int lineLength = 0;
	    	if (expand) {
	    		// With expand, lines reach at least the inner width inside the borders, less 2
	    		// pixels.
	    		lineLength = Math.max(tableWidth, this.width - (borderWidth << 1) - 2);
	    	}
	    	else {
	    		lineLength = tableWidth;
	    	}
	    	
	    	if (hasHeader && selectionPainter != null) {
	    		selectionPainter.drawContent(x, y + headerHeight, lineLength, rowHeights[0], g);
	    	}

	    	// Each column gets an equal share of the inner width; this is used when expand
	    	// stretches the columns.
	    	int layoutWidth = (this.width - (borderWidth << 1) - 2) / widths.length;
	    	
	    	for (int i=0; i<rows; ++i) {
		    	cellY = 0;
		    	
		    	for (int j=0; j<columns; ++j) {
		    		int cellHeight = heights[j];
		    		
			    	// Horizontal lines span the whole width, so they are drawn only during the
			    	// first column's pass. No line follows the last row.
			    	if (columnsDone == 0 && gridStyle != GRID_LINE_NONE
			    		&& j != columns - 1) {
			    		g.setColor(gridColor);
			    		if (gridStyle == Grid.GRID_LINE_DOTTED) {
			    			g.setStrokeStyle(Graphics.DOTTED);
				    		g.drawLine(x, y + cellY + cellHeight - paddingY, x + tableWidth, y + cellY + cellHeight - paddingY);
			    			g.setStrokeStyle(Graphics.SOLID);
			    		}
			    		else {
				    		g.drawLine(x, y + cellY + cellHeight - paddingY, x + lineLength, y + cellY + cellHeight - paddingY);
			    		}
			    	}
			    	
		    		Object o = model.getCell(i, j);
		    		
			    	// The cursor is drawn before the cell content, so the content stays on top of
			    	// it.
			    	if (drawCursor && i == selectedColumn && j == selectedRow) {
			    		selectionPainter.drawContent(x + this.offsetX, y + this.offsetY,
			    			this.offsetWidth, this.offsetHeight, g);
			    	}
		    		
		    		if (o instanceof FieldItem) {
		    			FieldItem item = (FieldItem)o;
		    			
				    	if (tableWidth <= width && expand) {
				    		// If we're the last in the horizontal line, extend
				    		// to the full width. (i==rows-1)
				    		//
				    		
				    		if (i == rows - 1) {
				    			// The last column takes whatever width is left from its start.
				    			layoutWidth = width - cellX;
				    		}
				    		
							item.paint(x + cellX, y + cellY, x + cellX,
								x + cellX + Math.max(layoutWidth, widths[i]) - (paddingX << 1), g);
				    	}
				    	else {
							item.paint(x + cellX, y + cellY, x + cellX,
								x + cellX + widths[i] - (paddingX << 1), g);
				    	}
		    		}
		    		else if (o != null) {
		    			g.setColor(textColor);
						g.setFont(font);
						g.drawString(o.toString(), x + cellX, y + cellY, Graphics.LEFT | Graphics.TOP);
		    		}
		    		
		    		cellY += cellHeight;
		    	}
		    	
		    	columnsDone = 1;

		    	// The offset advances by the same width used for drawing, so the next column and
		    	// its vertical line line up with stretched columns.
		    	if (tableWidth <= width && expand) {
			    	cellX += Math.max(layoutWidth, widths[i]);
		    	}
		    	else {
			    	cellX += widths[i];
		    	}
		    	
		    	// Each vertical line sits paddingX before the next column's start. No line follows
		    	// the last column.
		    	if (gridStyle != Grid.GRID_LINE_NONE && i != rows - 1) {
		    		g.setColor(gridColor);
		    		if (gridStyle == Grid.GRID_LINE_DOTTED) {
		    			g.setStrokeStyle(Graphics.DOTTED);
			    		g.drawLine(x + cellX - paddingX, y, x + cellX - paddingX, y + contentHeight);
		    			g.setStrokeStyle(Graphics.SOLID);
		    		}
		    		else {
			    		g.drawLine(x + cellX - paddingX, y, x + cellX - paddingX, y + contentHeight);
		    		}
		    	}
	    	}
			
	    	//
	    	// Restore the original clip.
			//

			if (tableWidth > right - left) {
    			g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
    	}
	}
    
    /**
     * Extends ItemGroup to allow for the painting of the row and column
     * highlights, if need be.
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param g
     */

    protected void paintSelection(int x, int y, int width, int height, Graphics g) {
        super.paintSelection(x, y, width, height, g);

        if (focused) {
	        // Draw the row highlight, if needed.
	        
	        if ((selectionMode & 0x10) == 0x10 && selectedRow != -1 && focusPainter != null) {
	        	// Don't paint the header.
	        	
	        	if (!hasHeader || selectedRow != 0) {
		        	focusPainter.drawContent(x, y + this.offsetY + headerHeight, width, this.offsetHeight, g);
	        	}
	        }

	        // If the selection mode allows, also paint the selection column, if
	        // there is one, clipped to the given width.
	        
	        if ((selectionMode & 0x20) == 0x20 && selectedColumn != -1 && highlightPainter != null) {
	        	// The highlight's position follows the current scroll.
	        	int columnX = x + scrollOffset + this.offsetX;
	        	int columnWidth = this.offsetWidth;
	        	
	        	// The highlight is clipped to x through x + width. Example: x 10, columnX 4 and
	        	// offsetWidth 30 give a 24-pixel highlight starting at 10.
	        	if (columnX < x) {
	        		columnWidth -= x - columnX;
	        		columnX = x;
	        	}

	        	if (columnX + columnWidth > x + width) {
	        		columnWidth = x + width - columnX;
	        	}
	        	
	        	if (columnWidth > 0) {
		        	focusPainter.drawContent(columnX, y + headerHeight, columnWidth, contentHeight - (headerHeight + paddingBottom), g);
	        	}
	        }
        }
    }
        
	public void updateAnimation(long now, RepaintArea state) {
		super.updateAnimation(now, state);

		// Animate any scrolls.
		//
		
    	int offset = scrollOffset;
    	int target = scrollTarget;
    	
    	// The scroll eases toward the target by a third of the remaining distance plus one pixel
    	// per frame, and never overshoots. Example: moving from 0 to -30 passes -11, -18, -23,
    	// -26, -28, -29, -30. The extra pixel keeps it moving once the third truncates to 0.
    	if (target != offset) {
    		int step = (target - offset) / 3 + (target > offset ? 1 : -1);
    		int candidate = offset + step;
    		if ((step > 0 && candidate > target) || (step < 0 && candidate < target)) {
    			candidate = target;
    		}
    		scrollOffset = candidate;
    		addRepaintArea(state, -1, -1, contentWidth + 2, contentHeight + 2);
    	}
	}
		
	protected boolean handleKey(int keyCode, int gameAction) {
		//
		// While scroll-locked, keys are passed straight to the superclass.
		//
		
		if (scrollLocked) {
			return super.handleKey(keyCode, gameAction);
		}
		
		// In focus state 0 the grid handles no keys of its own.
		if (appearanceMode == PLAIN) {
			return super.handleKey(keyCode, gameAction);
		}
    	
    	if (selectionMode == 0) {
    		// Without selection, left and right page the grid by half a view.
    		
        	if (gameAction == Canvas.RIGHT && scrollOffset + tableWidth > contentWidth) {
        		// The scroll range runs from contentWidth - tableWidth up to 0. Example: with view
        		// 100 and content 260, a target of -100 becomes -150, then -200 is clamped to
        		// -160.
        		int candidate = scrollTarget - (contentWidth >> 1);
        		if (candidate + tableWidth < contentWidth) {
        			candidate = contentWidth - tableWidth;
        		}
        		scrollTarget = candidate;
        		return true;
        	}
        	
        	if (gameAction == Canvas.LEFT && scrollOffset < 0) {
        		int candidate = scrollTarget + (contentWidth >> 1);
        		if (candidate > 0) {
        			candidate = 0;
        		}
        		scrollTarget = candidate;
        		return true;
        	}
    	}
    	else {
    		// Bit 2 is cellSelect, 4 is exists, 8 is focusable, 0x10 is rowSelect and 0x20 is
    		// columnSelect. When both are set, focusable takes precedence over exists.
    		boolean exists = (selectionMode & 4) == 4;
    		boolean focusable = (selectionMode & 8) == 8;
    		boolean cellSelect = (selectionMode & 2) == 2;
    		boolean rowSelect = (selectionMode & 0x10) == 0x10;
    		boolean columnSelect = (selectionMode & 0x20) == 0x20;
    		
    		// Number keys are not treated as navigation.
    		boolean xKey = gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6;
    		xKey |= gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4;
    		
    		//
    		// If the key was horizontal, we scan from the next column in that direction.
    		// In cell mode only the selected row is checked; otherwise any row of the
    		// column may qualify it.
    		
    		if (xKey) {
    			if (cellSelect || columnSelect) {
        			// We're finding the first selectable cell at the same row, one
        			// column over.
					
					int start, end, step;
					
					if (gameAction == Canvas.RIGHT) {
						start = selectedColumn + 1;
						end = getColumnCount();
						
						// Wrapping only moves the start. From the last column, the scan then
						// covers every column from 0, the current one included.
						if (wrapColumns && start == end) {
							start = 0;
						}
						
						step = 1;
					}
					else {
						start = selectedColumn - 1;
						
						if (wrapColumns && start == -1) {
							start = getColumnCount() - 1;
						}
						
						end = -1;
						step = -1;
					}

					for (int i = start; i != end; i += step) {
						if (cellSelect) {
	        				Object o = getCell(i, selectedRow);
	        				if (focusable) {
	        					if (o instanceof FieldItem && ((FieldItem)o).appearanceMode != PLAIN) {
	                    			setSelection(i, selectedRow, gameAction);
	        						return true;
	        					}
	        				}
	        				else if (exists) {
	                			if (o != null) {
	                    			setSelection(i, selectedRow, gameAction);
	                    			return true;
	                    		}
	        				}
	        				else {
	                			setSelection(i, selectedRow, gameAction);
	                			return true;
	        				}
						}
						else {
							// In column mode any row of column i qualifies it, but the selected
							// row stays as it was.
							for (int j=0; j<getRowCount(); ++j) {
		        				Object o = getCell(i, j);
		        				if (focusable) {
		        					if (o instanceof FieldItem && ((FieldItem)o).appearanceMode != PLAIN) {
		                    			setSelection(i, selectedRow, gameAction);
		        						return true;
		        					}
		        				}
		        				else if (exists) {
		                			if (o != null) {
		                    			setSelection(i, selectedRow, gameAction);
		                    			return true;
		                    		}
		        				}
		        				else {
		                			setSelection(i, selectedRow, gameAction);
		                			return true;
		        				}
							}
						}						
					}    				
    			}
			}
    		
    		boolean yKey = gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8;
    		yKey |= gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2;
    		
    		if (yKey) {
    			if (cellSelect || rowSelect) {
        			// We're finding the first selectable cell at the same column, one
        			// row over.
					
					int start, end, step;
					
					if (gameAction == Canvas.DOWN) {
						start = selectedRow + 1;
						end = getRowCount();
						
						if (wrapNavigation && start == end) {
							// Wrapping down lands on the first row below the header.
							start = hasHeader ? 1 : 0;
						}
						
						step = 1;
					}
					else {
						start = selectedRow - 1;
						
						// Wrapping up starts from the first non-header row.
						if (wrapNavigation && (hasHeader && start == 0 || !hasHeader && start == -1)) {
							start = getRowCount() - 1;
						}
						
						end = -1;
						step = -1;
					}

					for (int i = start; i != end; i += step) {
						if (cellSelect) {
	        				Object o = getCell(selectedColumn, i);
	        				if (focusable) {
	        					if (o instanceof FieldItem && ((FieldItem)o).appearanceMode != PLAIN) {
	                    			setSelection(selectedColumn, i, gameAction);
	        						return true;
	        					}
	        				}
	        				else if (exists) {
	                			if (o != null) {
	                    			setSelection(selectedColumn, i, gameAction);
	                    			return true;
	                    		}
	        				}
	        				else {
	                   			setSelection(selectedColumn, i, gameAction);
	                   			return true;
	        				}
						}
						else {
							for (int j=0; j<getColumnCount(); ++j) {
		        				Object o = getCell(j, i);
		        				if (focusable) {
		        					if (o instanceof FieldItem && ((FieldItem)o).appearanceMode != PLAIN) {
		                    			setSelection(selectedColumn, i, gameAction);
		        						return true;
		        					}
		        				}
		        				else if (exists) {
		                			if (o != null) {
		                    			setSelection(selectedColumn, i, gameAction);
		                    			return true;
		                    		}
		        				}
		        				else if (!hasHeader || i != 0) {
		                			setSelection(selectedColumn, i, gameAction);
		                			return true;
		        				}
							}
						}
    				}
    			}
    		}
		}
    	
    	// Keys the grid did not consume go to ItemGroup, including moves that found no qualifying
    	// target.
    	return super.handleKey(keyCode, gameAction);
    }
    
	/*
	 * Selects the given cell; -1 selects a whole row or column.
	 */
	
	public void selectCell(int column, int row) {
    	setSelection(column, row, 0);
    }
    
    /**
     * Selects the given cell and updates the selection bounds.
     *
     * @param column
     * @param row
     * @param action the game action passed on to a newly focused item
     */
	
    public void setSelection(int column, int row, int action) {
		// Focus styling is swapped only in mode exactly 2. This runs before the selection fields
		// change, because getSelectedItem must still return the old cell.
		if (selectionMode == 2) {
			// If there was a previously selected item, restore its
			// relaxed attributes.
			
			if (focusAttributes != null) {
				Object previous = getSelectedItem();
				if (previous instanceof FieldItem) {
					((FieldItem)previous).defocus(focusAttributes);
				}
			}

			// If we have a new focusable child, apply its focused attributes.
			
			Object o = getCell(column, row);
			if (o instanceof FieldItem) {
				focusAttributes = ((FieldItem)o).focus(null, action);
			}
		}
    
    	selectedColumn = column;
    	selectedRow = row;
    	
    	// Bounds are computed only once a layout exists; before that, only the indexes are stored.
    	if (rowHeights != null) {
	    	// A column of -1 selects the whole row, so the bounds span all columns.
	    	if (column != -1) {
	        	this.offsetX = columnX(column);
	        	this.offsetWidth = columnWidths[column];
	    	}
	    	else {
	        	this.offsetX = 0;
	        	this.offsetWidth = tableWidth;
	    	}
	    	
	    	// A row of -1 selects the whole column, so the bounds span the full view height.
	    	if (row != -1) {
	    		this.offsetY = rowY(row);
	        	this.offsetHeight = rowHeights[row] - paddingY / 1;
	    	}
	    	else {
	        	this.offsetY = 0;
	        	this.offsetHeight = contentHeight;
	    	}
    	}
    }
    
    /**
     * Example: with row heights 20 and 20 and paddingY 4, row 2 starts at 40 - 2 = 38.
     */
    private int rowY(int row) {
    	int offset = 0;
    	for (int i=0; i<row; ++i) {
    		offset += rowHeights[i];
    	}
    	
    	// Rows after the first start half a padding earlier.
    	
    	if (offset > 0) {
    		offset -= paddingY / 2;
    	}
    	
    	return offset;
    }

    private int columnX(int column) {
    	int offset = 0;
    	for (int i=0; i<column; ++i) {
    		offset += columnWidths[i];
    	}
    	return offset;
    }

	/**
	 * Resizes the grid, creating the model if there is none.
	 * @param columns
	 * @param rows
	 */
	
	public void resize(int columns, int rows) {
		// The model is created or resized under the lock used by paintCells. relayout runs after
		// the lock is released.
		synchronized (lock) {
			if (model == null) {
				model = new Table(columns, rows);
			}
			else {
				model.resize(columns, rows);
			}
		}
		
		invalidateLayout();
	}
	
	/**
	 * Grid columns are the model's rows. Returns -1 when there is no model.
	 */
	public int getColumnCount() {
		if (model == null) {
			return -1;
		}
		
		return model.getRows();
	}

	/**
	 * Grid rows are the model's columns. Returns -1 when there is no model.
	 */
	public int getRowCount() {
		if (model == null) {
			return -1;
		}
		
		return model.getColumns();
	}

    /**
     * Sets the cell at the given row and column to the given value. Values
     * that aren't FieldItems are drawn using their toString().
     *
     * @param column
     * @param row
     * @param value
     */
	
    public void setCell(int column, int row, Object value) {
    	setCellWithStyle(column, row, value, null);
    }
    
    public void setCellWithStyle(int column, int row, Object value, Style style) {
    	FieldItem item = null;
    	
    	if (value instanceof FieldItem) {
    		item = (FieldItem)value;
    		// Every FieldItem stored in a cell is owned by this grid.
    		item.parent = ViewUtils.identity(this);
    	}
    	
		if (style != null) {
			// If the object is a FieldItem, apply the style to it. Otherwise,
			// create a label to represent the object, and style that.
			//
			
			if (item != null) {
    			item.applyAttributes(style);
			}
			else if (value != null) {
				item = new TextLabel(null, value.toString(), style);
				item.parent = ViewUtils.identity(this);
				value = item;
			}
		}
		
		// The value is stored under the lock used by paintCells.
		synchronized (lock) {
    		model.setCell(column, row, value);
		}

		invalidateLayout();
    }
    
    /**
     * Retrieves the object in the given cell.
     *
     * @param column
     * @param row
     */
	
    public Object getCell(int column, int row) {
    	return model.getCell(column, row);
    }
    
    /**
     * If a cell is selected, this returns its content. Otherwise it returns null.
     *
     * @return
     */
	
    public Object getSelectedItem() {
    	// A whole-row or whole-column selection has no single item, so this returns null.
    	if (selectedColumn == -1 || selectedRow == -1) {
    		return null;
    	}

    	return model.getCell(getSelectedColumn(), getSelectedRow());
    }
    
    /**
     * If a cell is selected, this returns the selected row; otherwise -1.
     *
     * @return
     */
	
    public int getSelectedRow() {
    	return selectedRow;
    }
    
    /**
     * If a cell is selected, this returns the selected column; otherwise -1.
     *
     * @return
     */
	
    public int getSelectedColumn() {
    	return selectedColumn;
    }
    
    protected String getTagName() {
    	return "table";
    }
    
    /**
     * Mode 0 clears the selection. The grid stays focusable only when its content must scroll.
     */
    public void setSelectionMode(int newMode) {
    	selectionMode = newMode;
    	
    	if (selectionMode == 0) {
    		selectedColumn = -1;
    		selectedRow = -1;
    		
    		if (tableWidth > contentWidth) {
    			appearanceMode = INTERACTIVE;
    		}
    		else {
    			appearanceMode = PLAIN;
    		}
    	}
    	else {
    		// With nothing selected and the content overflowing, appearanceMode is left unchanged.
    		selectFirstFocusable();
    		
    		if (selectedColumn != -1 || selectedRow != -1) {
	    		appearanceMode = INTERACTIVE;
    		}
    		else if (tableWidth <= contentWidth) {
				appearanceMode = PLAIN;
			}
    	}
    }
    
    /**
     * Sets the widget to be painted when the item is selected. It is also
     * used for the row and column highlights, unless those are already set.
     *
     * @param painter
     */
    
    public void setSelectionPainter(BackgroundPainter painter) {
		// Existing focus and highlight painters are kept; they default to this painter only when
		// unset.
		selectionPainter = painter;
		
		if (focusPainter == null) {
			focusPainter = painter;
		}

		if (highlightPainter == null) {
			highlightPainter = painter;
		}
    }

    public void defocus(Style style) {
    	super.defocus(style);

		// The saved focusAttributes are passed back to the selected FieldItem.
		if (selectionMode != 0 && appearanceMode != PLAIN) {
			Object v = getSelectedItem();
			if (v instanceof FieldItem) {
				((FieldItem)v).defocus(focusAttributes);
			}
		}
    }
    
    protected Style focus(Style style, int direction) {
    	Style previous = super.focus(style, direction);

		// In mode 2, the style returned by the selected FieldItem is kept in focusAttributes so it
		// can be restored later.
		if (selectionMode == 2) {
			Object o = getSelectedItem();
			if (o == null) {
				selectFirstFocusable();
			}
			
			if (o instanceof FieldItem) {
				focusAttributes = ((FieldItem)o).focus(null, direction);
			}
		}
		
		return previous;
    }
    
    /**
     * Scans row by row, left to right, and selects the first cell the mode accepts. Without cell
     * mode, the column becomes -1 unless column mode is set, and the row becomes -1 unless row
     * mode is set. If nothing qualifies, the selection is unchanged.
     */
    private void selectFirstFocusable() {
		boolean exists = (selectionMode & 4) == 4;
		boolean focusable = (selectionMode & 8) == 8;
		boolean cellSelect = (selectionMode & 2) == 2;
		boolean rowSelect = (selectionMode & 0x10) == 0x10;
		boolean columnSelect = (selectionMode & 0x20) == 0x20;
		
		for (int i=0; i<getRowCount(); ++i) {
			for (int j=0; j<getColumnCount(); ++j) {
				Object cell = getCell(j, i);
				if (focusable) {
					if (cell instanceof FieldItem && ((FieldItem)cell).appearanceMode != PLAIN) {
						if (!cellSelect && !columnSelect) {
							j = -1;
						}
						if (!cellSelect && !rowSelect) {
							i = -1;
						}
						selectCell(j, i);
	    				return;
					}
				}
				else if (exists) {
					if (cell != null) {
						if (!cellSelect && !columnSelect) {
							j = -1;
						}
						if (!cellSelect && !rowSelect) {
							i = -1;
						}
						selectCell(j, i);
						return;
					}
				}
				else {
					if (!cellSelect && !columnSelect) {
						j = -1;
					}
					if (!cellSelect && !rowSelect) {
						i = -1;
					}
					selectCell(j, i);
					return;
				}
			}
		}
    }

	/**
	 * Adds an item to the given cell. If the cell already holds something,
	 * the cell content is combined with the item in an ItemGroup.
	 *
	 * @param view
	 */
	
	public void addItem(int column, int row, FieldItem view) {
		// Java locks are reentrant, so the resize and setCell calls below can take this lock
		// again.
		synchronized (lock) {
			if (model == null) {
				// With no model, one just large enough for this cell is created.
				resize(column + 1, row + 1);
			}
		
			// Existing content is merged: an ItemGroup receives the view, and anything else is
			// wrapped together with it in a new group styled by itemStyle.
			Object o = model.getCell(column, row);

			if (o == null) {
				setCell(column, row, view);
			}
			else if (o instanceof ItemGroup) {
				((ItemGroup)o).addItem(view);
			}
			else {
				ItemGroup group = new ItemGroup(false, itemStyle);
				if (o instanceof FieldItem) {
					group.addItem((FieldItem)o);
				}
				else {
					group.addText(o.toString());
				}
				
				group.addItem(view);
				setCell(column, row, group);
			}
		}
	}
	
	/***********************************************************************
	 * The following methods treat the grid as a one-dimensional list of
	 * cells, numbered row by row.
	 **********************************************************************/

	public void addItem(FieldItem item) {
		addItem(pendingColumn, pendingRow, item);
		// The next item goes to the next cell, row by row.
		if (++pendingColumn == getColumnCount()) {
			pendingColumn = 0;
			pendingRow++;
		}
	}

	public int getCellCount() {
		return getColumnCount() * getRowCount();
	}
	
	public FieldItem getCellAt(int index) {
		// The index is row * column count + column. Example: with 3 columns, index 7 is row 2,
		// column 1. A cell holding a non-FieldItem throws ClassCastException.
		int row = index / getColumnCount();
		int column = index % getColumnCount();
		return (FieldItem)model.getCell(column, row);
	}
	
	public int indexOf(FieldItem child) {
		for (int i=0; i<getRowCount(); ++i) {
			for (int j=0; j<getColumnCount(); ++j) {
				if (model.getCell(j, i) == child) {
					return i * getColumnCount() + j;
				}
			}
		}
		
		return -1;
	}

	public FieldItem removeCell(int index) {
		int row = index / getColumnCount();
		int column = index % getColumnCount();
		// The cell becomes empty and its old content is returned.
		FieldItem removed = (FieldItem)model.getCell(column, row);
		model.setCell(column, row, null);
		return removed;
	}
	
	/**
	 * Records the drag start and offers the press to the focused child first.
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	
	protected boolean handlePointerPressed(int x, int y) {
		// Prepare for any drag scrolls we might perform on this row.
		
		dragStartX = x;
		
		// The press is translated into the focused child's coordinates. childFocused records
		// whether the child accepted it, so later drags go to it.
		FieldItem child = focusedItem;
		if (child != null) {
			int childX = x - scrollOffset - paddingLeft - child.posX;
			int childY = y - contentY - paddingTop - child.posY;
			
			if (child.handlePointerPressed(childX,childY)) {
				childFocused = true;
				return true;
			}
				
			childFocused = false;
		}
		
		return super.handlePointerPressed(x, y);
	}
	
	/**
	 * Handles pointer drag-scrolling and hovering over the grid.
	 */
	
	protected boolean handlePointerDragged(int x, int y) {
		if (appearanceMode != PLAIN && selectionMode != 0 && !scrollLocked) {
			// Figure out the cell we're in, based on the horizontal X and
			// vertical Y coordinates, and select it if the selection mode
			// allows.
			//
			
			int column = columnAt(x);
			if (column != -1 || selectionMode != 2) {
				int row = rowAt(y);
				if (row != -1) {
					// The selection changes only when the pointer enters a different cell. Staying
					// in the same cell notifies onReselect and consumes the drag.
					if (column != lastHoverColumn || row != lastHoverRow) {
						lastHoverColumn = column;
						lastHoverRow = row;
				
						if ((selectionMode & 8) == 8) {
							Object o = column == -1 ? null : model.getCell(column, row);
							if (o != null && o instanceof FieldItem && ((FieldItem)o).appearanceMode != PLAIN) {
								selectCell(column, row);
								return true;
							}
						}
						else if ((selectionMode & 4) == 4) {
							if (column != -1 && model.getCell(column, row) != null) {
								selectCell(column, row);
								return true;
							}
						}
						else {
							// Skip the header row.
							
							if (!hasHeader || row != 0) {
								selectCell(column, row);
								return true;
							}
						}
					} else {
                        if(selectionListener != null) {
                            selectionListener.onReselect();
                        }
                        return true;
                    }
				}
			}
		}
		
		// Drags go to the focused child only if it took the press.
		FieldItem child = focusedItem;
		if (child != null && childFocused) {
			int childX = x - scrollOffset - paddingLeft - child.posX;
			int childY = y - contentY - paddingTop - child.posY;

			if (child.handlePointerDragged(childX,childY)) {
				return true;
			}
		}
		
		// Allow a 5-pixel delta for finger variation before scrolling.
		//
		
		int delta = x - dragStartX;
		if (delta > 5 || delta < -5) {
			int candidate = delta + scrollTarget;
			// The target is clamped to the range contentWidth - tableWidth through 0.
			if (candidate > 0) {
				candidate = 0;
			}
			else if (candidate + tableWidth < contentWidth) {
				candidate = contentWidth - tableWidth;
			}
			
			scrollTarget = candidate;
			
			if (scrollListener != null) {
				// The listener receives the movement since the last scroll step.
				scrollListener.onScroll(x - dragStartX);
			}
			
			// Moving the drag start makes each step apply only the movement since the previous
			// one.
			dragStartX = x;
			
			return true;
		}
		
		return super.handlePointerDragged(x, y);
	}
	
	/**
	 * Scrolls the grid directly with the pointer once it has moved more
	 * than 5 pixels from the drag start.
	 */
	
    protected boolean onDragScroll(int x, int y) {
    	int delta = x - dragStartX;
    	if (delta > 5 || delta < -5) {
    		int candidate = delta + scrollTarget;
    		if (candidate > 0) {
    			candidate = 0;
    		}
    		else if (candidate + tableWidth < contentWidth) {
    			candidate = contentWidth - tableWidth;
    		}
    		
    		// Moving the drag start makes each call apply only the movement since the previous
    		// one. The offset is set directly, without easing.
    		dragStartX = x;
    		
    		
    		scrollTarget = candidate;
    		scrollOffset = candidate;
    		return true;
    	}
    	
    	return false;
    }
    
    protected int columnAt(int x) {
		if (columnWidths == null) {
			return -1;
		}
		
		// Converts to content coordinates by undoing the scroll and the left padding.
		int localX = x - scrollOffset - paddingLeft;
		
		int left = 0;
		for (int i=0; i<columnWidths.length; ++i) {
			int columnWidth =  columnWidths[i];
			// Both edges are inclusive, so a pixel on a boundary belongs to the earlier column.
			// Example: with widths 30 and 40, localX of 30 is column 0, 31 is column 1, and past 70
			// gives -1.
			if (localX >= left && localX <= left + columnWidth) {
				return i;
			}

			left += columnWidth;
		}
		
		return -1;
	}
	
	protected int rowAt(int y) {
		if (rowHeights == null) {
			return -1;
		}
		
		// Rows don't scroll, so only the origin and top padding are removed.
		int localY = y - contentY - paddingTop;
		int top = 0;
		for (int i=0; i<rowHeights.length; ++i) {
			int rowHeight =  rowHeights[i];
			if (localY >= top && localY <= top + rowHeight) {
				return i;
			}

			top += rowHeight;
		}
		
		return -1;
	}
	
	/**
	 * If set, vertical navigation past the first or last row wraps around.
	 * Otherwise, navigation stops at the table edge.
	 *
	 * @param wrap
	 */
	
	public void setWrapNavigation(boolean wrap) {
		wrapNavigation = wrap;
	}
	
	/**
	 * If true, the grid reserves the first row for headers.
	 *
	 * @param hasHeader
	 */
	
	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

	/**
	 * Scroll locking disables key navigation and selection by pointer hovering.
	 */

	public void setScrollLocked(boolean scrollLocked) {
		this.scrollLocked = scrollLocked;
	}

	/**
	 * Sets a listener notified when the pointer stays over the selected cell.
	 */

	public void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
	}

	/**
	 * Sets a listener to be notified of scroll events in the grid.
	 */

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
