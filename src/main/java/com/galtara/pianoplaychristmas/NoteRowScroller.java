/*
 * Scrolls a list of tile rows down the scene, building each new row from the next entry of an
 * int[][] pattern and dropping rows that have passed the bottom. reset() seeds the list and tick()
 * runs once per frame to animate the tiles and to add or remove at most one row. update() sends
 * every row one row height down, and rewind() sends it one row height up at double speed. Row
 * height is sceneHeight / blocks_per_row.
 */
package com.galtara.pianoplaychristmas;

import android.graphics.Canvas;

import com.galtara.engine.GameView;

import java.util.ArrayList;

public class NoteRowScroller {

	/**
	 * Index 0 is the head, the lowest row on screen. New rows are appended at the tail, above it.
	 */
	ArrayList<NoteTile[]>	rows	= new ArrayList<NoteTile[]>();
	int[][]		pattern;
	int			rowIndex	= 0;
	GameView	view;
	boolean		looping		= true;
	int speed = 0;

	public NoteRowScroller(GameView view, int[][] pattern, int speed) {

		this.view = view;
		this.pattern = pattern;
		this.speed = speed;
	}

	public void update() {

		// start scrolling
		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				NoteTile noteTile = rows.get(i)[j];
				// The move counts from each tile's targetY rather than from posY, so a row still
				// moving goes one height past where it was already heading.
				noteTile.startMove(noteTile.targetY + noteTile.getHeight(), speed);
			}
		}
	}

	public void draw(Canvas canvas) {

		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				rows.get(i)[j].draw(canvas);
			}
		}
	}

	public void setLooping(boolean looping) {

		this.looping = looping;
	}

	public void setPattern(int[][] pattern) {

		this.pattern = pattern;
	}

	public void rewind() {

		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				// Mirrors update() in the other direction, at twice the speed.
				rows.get(i)[j].startMove(rows.get(i)[j].targetY - rows.get(i)[j].getHeight(), speed * 2);
			}
		}
	}

	public boolean addRow() {

		// build the row
		if (rowIndex < pattern.length) {
			// Each pattern row needs at least blocks_per_row entries, because pattern[rowIndex][j]
			// is read for every column.
			NoteTile noteTiles[] = new NoteTile[view.getResources().getInteger(R.integer.blocks_per_row)];
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				// Tiles sit at x = sceneWidth / blocks_per_row * j, one row height above the tail.
				// For an 800-high scene with 4 per row that height is 200, so on an empty list the
				// first row starts at -200.
				noteTiles[j] = new NoteTile(view.getSceneWidth() / view.getResources().getInteger(R.integer.blocks_per_row) * j, getTailPosY() - view.getSceneHeight()
						/ view.getResources().getInteger(R.integer.blocks_per_row), view, pattern[rowIndex][j]);
				noteTiles[j].startMove(getTailTargetY() - view.getSceneHeight() / view.getResources().getInteger(R.integer.blocks_per_row), speed);
			}
			rows.add(noteTiles);
		}

		// increment row index, and check to loop
		rowIndex++;
		// Without looping, rowIndex stays at or past the end, so later calls build nothing and
		// keep returning false. tick() ignores the result.
		if (rowIndex >= pattern.length) {
			if (!looping) {
				return false;
			}
			rowIndex = 0;
		}

		return true;
	}

	public void tick() {

		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				rows.get(i)[j].update();
			}
		}

		// A row is added once the tail's target drops below one row height above the top, so a row
		// is always waiting off-screen.
		if (getTailTargetY() > -(view.getSceneHeight() / view.getResources().getInteger(R.integer.blocks_per_row))) {
			addRow();
		}

		// The head is removed only when it is a full row below the bottom. An empty list reports 0
		// and removes nothing.
		if (getHeadPosY() > view.getSceneHeight() + view.getSceneHeight() / view.getResources().getInteger(R.integer.blocks_per_row)) {
			rows.remove(0);
		}
	}

	public int getTailPosY() {

		// Column 0 stands for the whole row, since all its tiles share one Y. The float Y is
		// truncated to an int.
		return (int) (rows.size() == 0 ? 0 : rows.get(rows.size() - 1)[0].posY);
	}

	public int getHeadPosY() {

		return (int) (rows.size() == 0 ? 0 : rows.get(0)[0].posY);
	}

	public int getTailTargetY() {

		return rows.size() == 0 ? 0 : rows.get(rows.size() - 1)[0].targetY;
	}

	public void reset() {

		rowIndex = 0;
		rows.clear();

		// With looping off and a pattern shorter than four rows, fewer rows get built.
		addRow();
		addRow();
		addRow();
		addRow();

		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < view.getResources().getInteger(R.integer.blocks_per_row); j++) {
				// Each seeded tile's posY goes down three row heights, 600 for an 800-high scene
				// with 4 per row. targetY is left as it is.
				rows.get(i)[j].setPosY(rows.get(i)[j].posY + view.getSceneHeight() / view.getResources().getInteger(R.integer.blocks_per_row) * 3);
			}
		}

	}
}
