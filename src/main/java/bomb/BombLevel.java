/*
 * Holds a set of game levels as parallel per-level arrays of walls, bricks, sweeties, finishes,
 * bomb counts and names, and keeps those arrays in step as levels are added, deleted, swapped,
 * filled or loaded. Every array is indexed by level number and all must have levelCount rows, so
 * each method that changes the level list rebuilds or permutes all ten arrays together. Object
 * rows made by setNewLevel or readLevel have 1000 slots and are read up to the first null. setAll
 * swaps in exactly sized rows. writeLevel and readLevel keep the whole set in one binary file, and
 * readLevel rebuilds objects with the images given to the constructor.
 */
package bomb;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class BombLevel {
	/**
	 * One row per level; entries sit at the front of the row and the getters stop at the first
	 * null slot or the row's end.
	 */
	private BombWall[][] walls;
	private BombSweety[][] sweeties;
	private BombFinish[][] finishes;
	private BombBrick[][] bricks;
	private int levelCount;
	/**
	 * Per-level counts parallel to the object rows; writeLevel uses them as the number of entries
	 * to write for each kind.
	 */
	private int[] bombCount;
	private int[] wallCount;
	private int[] sweetyCount;
	private int[] finishCount;
	private int[] brickCount;
	private BufferedImage wallImage;
	private BufferedImage brickImage;
	private BufferedImage brickExplodeImage;
	private BufferedImage sweetyNormalImage;
	private BufferedImage sweetyTimeImage;
	private BufferedImage sweetyExplodeImage;
	private String[] names;
	/**
	 * Set only by readLevel, so it stays null until a file has been read.
	 */
	private String fileName;

	// Konstruktor
	public BombLevel(BufferedImage wallImage, BufferedImage brickImage,
			BufferedImage brickExplodeImage, BufferedImage sweetyNormalImage,
			BufferedImage sweetyTimeImage, BufferedImage sweetyExplodeImage) {
		this.wallImage = wallImage;
		this.brickImage = brickImage;
		this.brickExplodeImage = brickExplodeImage;
		this.sweetyNormalImage = sweetyNormalImage;
		this.sweetyTimeImage = sweetyTimeImage;
		this.sweetyExplodeImage = sweetyExplodeImage;

		// The level arrays stay null until setEmptyLevel, setNewLevel or readLevel creates them.
		levelCount = 0;
	}

	// Methoden
	// Vertauscht zwei Level
	public void changeLevel(int i1, int i2) {
		// Swaps levels i1 and i2 in all ten arrays by exchanging row references, so no contents
		// are copied. Passing the same index twice changes nothing. Both indexes must be below
		// levelCount.
		BombWall[] tempWall;
		tempWall = walls[i2];
		walls[i2] = walls[i1];
		walls[i1] = tempWall;

		BombBrick[] tempBrick;
		tempBrick = bricks[i2];
		bricks[i2] = bricks[i1];
		bricks[i1] = tempBrick;

		BombSweety[] tempSweety;
		tempSweety = sweeties[i2];
		sweeties[i2] = sweeties[i1];
		sweeties[i1] = tempSweety;

		BombFinish[] tempFinish;
		tempFinish = finishes[i2];
		finishes[i2] = finishes[i1];
		finishes[i1] = tempFinish;

		int tempBombCount;
		tempBombCount = bombCount[i2];
		bombCount[i2] = bombCount[i1];
		bombCount[i1] = tempBombCount;

		int tempWallCount;
		tempWallCount = wallCount[i2];
		wallCount[i2] = wallCount[i1];
		wallCount[i1] = tempWallCount;

		int tempBrickCount;
		tempBrickCount = brickCount[i2];
		brickCount[i2] = brickCount[i1];
		brickCount[i1] = tempBrickCount;

		int tempSweetyCount;
		tempSweetyCount = sweetyCount[i2];
		sweetyCount[i2] = sweetyCount[i1];
		sweetyCount[i1] = tempSweetyCount;

		int tempFinishCount;
		tempFinishCount = finishCount[i2];
		finishCount[i2] = finishCount[i1];
		finishCount[i1] = tempFinishCount;

		String tempName;
		tempName = names[i2];
		names[i2] = names[i1];
		names[i1] = tempName;
	}

	// Setzt Wände, Mauern, Sweetys, Ziele, Anzahl der Bomben und Namen
	// eines Levels
	public void setAll(Vector<BombWall> vWall, Vector<BombBrick> vBrick,
			Vector<BombSweety> vSweety, Vector<BombFinish> vFinish,
			int bombCount, String name, int levelIndex) {

		// Each vector is copied into an array of exactly its size, which replaces the level's row,
		// and its size becomes that level's count, so writeLevel writes precisely these entries.
		// levelIndex must already exist, for example from setNewLevel.
		BombWall[] tempWall = new BombWall[vWall.size()];
		for (int i = 0; i < vWall.size(); i++) {
			tempWall[i] = vWall.get(i);
		}
		walls[levelIndex] = tempWall;
		wallCount[levelIndex] = vWall.size();

		BombBrick[] tempBrick = new BombBrick[vBrick.size()];
		for (int i = 0; i < vBrick.size(); i++) {
			tempBrick[i] = vBrick.get(i);
		}
		bricks[levelIndex] = tempBrick;
		brickCount[levelIndex] = vBrick.size();

		BombSweety[] tempSweety = new BombSweety[vSweety.size()];
		for (int i = 0; i < vSweety.size(); i++) {
			tempSweety[i] = vSweety.get(i);
		}
		sweeties[levelIndex] = tempSweety;
		sweetyCount[levelIndex] = vSweety.size();

		BombFinish[] tempFinish = new BombFinish[vFinish.size()];
		for (int i = 0; i < vFinish.size(); i++) {
			tempFinish[i] = vFinish.get(i);
		}
		finishes[levelIndex] = tempFinish;
		finishCount[levelIndex] = vFinish.size();

		// this. is required because the parameter bombCount hides the field array.
		this.bombCount[levelIndex] = bombCount;
		names[levelIndex] = name;
	}

	// Leert Levels
	public void setEmptyLevel() {
		// Drops every level and then appends one, leaving a single level with 5 bombs, no objects
		// and the name Anonym. setNewLevel treats the null arrays as having no earlier levels.
		bombCount = null;
		wallCount = null;
		brickCount = null;
		sweetyCount = null;
		finishCount = null;
		names = null;
		walls = null;
		bricks = null;
		sweeties = null;
		finishes = null;
		levelCount = 0;
		setNewLevel();
	}

	// Hängt ein neues, leeres Level mit 5 Bomben an die anderen Level an
	public void setNewLevel() {
		// Each array is replaced by one a slot longer, the old entries fill the first levelCount -
		// 1 places and the last slot gets defaults. Example: with 2 levels, levelCount becomes 3,
		// indexes 0 and 1 are copied and index 2 gets 5 bombs, zero counts and the name Anonym.
		levelCount++;
		int tempBombCount[] = new int[levelCount];
		// Null only when no level exists yet, as after setEmptyLevel, and then nothing is copied.
		if (bombCount != null)
			System.arraycopy(bombCount, 0, tempBombCount, 0, levelCount - 1);
		tempBombCount[levelCount - 1] = 5;
		bombCount = tempBombCount;

		int tempWallCount[] = new int[levelCount];
		if (wallCount != null)
			System.arraycopy(wallCount, 0, tempWallCount, 0, levelCount - 1);
		tempWallCount[levelCount - 1] = 0;
		wallCount = tempWallCount;

		int tempBrickCount[] = new int[levelCount];
		if (brickCount != null)
			System.arraycopy(brickCount, 0, tempBrickCount, 0, levelCount - 1);
		tempBrickCount[levelCount - 1] = 0;
		brickCount = tempBrickCount;

		int tempSweetyCount[] = new int[levelCount];
		if (sweetyCount != null)
			System.arraycopy(sweetyCount, 0, tempSweetyCount, 0, levelCount - 1);
		tempSweetyCount[levelCount - 1] = 0;
		sweetyCount = tempSweetyCount;

		int tempFinishCount[] = new int[levelCount];
			if (finishCount != null)
				System.arraycopy(finishCount, 0, tempFinishCount, 0,
						levelCount - 1);
			tempFinishCount[levelCount - 1] = 0;
			finishCount = tempFinishCount;

		String tempName[] = new String[levelCount];
		if (names != null)
			System.arraycopy(names, 0, tempName, 0, levelCount - 1);
		tempName[levelCount - 1] = "Anonym";
		names = tempName;

		// Earlier rows are reused by reference. Only the new last row keeps its 1000 empty slots,
		// which the getters read as a level with no walls.
		BombWall[][] tempBombWall = new BombWall[levelCount][1000];
		if (walls != null) {
			for (int i = 0; i < levelCount - 1; i++) {
				tempBombWall[i] = walls[i];
			}
		}
		walls = tempBombWall;

		BombBrick[][] tempBombBrick = new BombBrick[levelCount][1000];
		if (bricks != null) {
			for (int i = 0; i < levelCount - 1; i++) {
				tempBombBrick[i] = bricks[i];
			}
		}
		bricks = tempBombBrick;

		BombSweety[][] tempBombSweety = new BombSweety[levelCount][1000];
		if (sweeties != null) {
			for (int i = 0; i < levelCount - 1; i++) {
				tempBombSweety[i] = sweeties[i];
			}
		}
		sweeties = tempBombSweety;

		BombFinish[][] tempBombFinish = new BombFinish[levelCount][1000];
		if (finishes != null) {
			for (int i = 0; i < levelCount - 1; i++) {
				tempBombFinish[i] = finishes[i];
			}
		}
		finishes = tempBombFinish;
	}

	/*
	 * Die auf das gelöschte Level folgenden Level rücken auf
	 */
	// Löscht Levels
	public void setDelete(int level) {
		// Removes one level by rebuilding every array without it, moving each later level down one
		// index. levelCount is lowered first, so each loop runs over the old count, levelCount +
		// 1, and level must be a valid old index.
		levelCount--;
		System.out.println("level = " + level + " mit levelCount = "
				+ levelCount);

		// count is 0 before the deleted index and 1 after it, the shift applied to each later
		// entry. Example: with 4 levels and level 1, i = 0 goes to 0, i = 1 is skipped, i = 2 goes
		// to 1 and i = 3 to 2.
		int count = 0;
		int tempBombCount[] = new int[levelCount];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBombCount[i - count] = bombCount[i];
			}
		}
		bombCount = tempBombCount;

		count = 0;
		int tempWallCount[] = new int[levelCount];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempWallCount[i - count] = wallCount[i];
			}
		}
		wallCount = tempWallCount;

		count = 0;
		int tempBrickCount[] = new int[levelCount];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBrickCount[i - count] = brickCount[i];
			}
		}
		brickCount = tempBrickCount;

		count = 0;
		int tempSweetyCount[] = new int[levelCount];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempSweetyCount[i - count] = sweetyCount[i];
			}
		}
		sweetyCount = tempSweetyCount;

		count = 0;
			int tempFinishCount[] = new int[levelCount];
			for (int i = 0; i < levelCount + 1; i++) {
				if (level == i) {
					count++;
				} else {
					tempFinishCount[i - count] = finishCount[i];
				}
			}
			finishCount = tempFinishCount;
			
		count = 0;
		String tempName[] = new String[levelCount];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempName[i - count] = names[i];
			}
		}
		names = tempName;

		count = 0;
		// The 1000-slot rows allocated here are all replaced by the kept levels' rows, so only
		// references move.
		BombWall[][] tempBombWall = new BombWall[levelCount][1000];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBombWall[i - count] = walls[i];
			}
		}
		walls = tempBombWall;

		count = 0;
		BombBrick[][] tempBombBrick = new BombBrick[levelCount][1000];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBombBrick[i - count] = bricks[i];
			}
		}
		bricks = tempBombBrick;

		count = 0;
		BombSweety[][] tempBombSweety = new BombSweety[levelCount][1000];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBombSweety[i - count] = sweeties[i];
			}
		}
		sweeties = tempBombSweety;

		count = 0;
		BombFinish[][] tempBombFinish = new BombFinish[levelCount][1000];
		for (int i = 0; i < levelCount + 1; i++) {
			if (level == i) {
				count++;
			} else {
				tempBombFinish[i - count] = finishes[i];
			}
		}
		finishes = tempBombFinish;
	}

	// Übergibt Dateinamen
	public String getFileName() {
		return fileName;
	}

	// Übergibt Namen
	public String getName(int level) {
		return names[level];
	}

	// Setzt den Namen eines Levels
	public void setName(String name, int level) {
		names[level] = name;
	}

	// Übergibt Anzahl der Level
	public int getLevelCount() {
		return levelCount;
	}

	// Übergibt Anzahl der Bomben eines Levels
	public int getBombCount(int level) {
		// Without any level arrays the default of a new level, 5, is returned.
		if (this.bombCount == null) {
			return 5;
		} else
			return bombCount[level];
	}

	// Übergibt Wände eines Levels
	public BombWall[] getWall(int level) {
		// null only when no level arrays exist; a level without walls gives an empty array.
		if (this.walls == null) {
			return null;
		} else {
			// Counts the leading non-null entries, then returns a copy of just those. Example: a
			// 1000-slot row holding 3 walls gives an array of length 3. A row from setAll has no
			// nulls, so its whole length counts.
			int count = 0;
			for (int i = 0; i < this.walls[level].length
					&& this.walls[level][i] != null; i++) {
				count++;
			}

			BombWall[] tempWall = new BombWall[count];
			for (int i = 0; i < count; i++) {
				tempWall[i] = this.walls[level][i];
			}
			return tempWall;
		}
	}

	public Vector<BombWall> getWallVector(int level) {
		// Same leading-entries rule as getWall, returned as a new Vector in the form setAll
		// accepts.
		Vector<BombWall> vWall = new Vector<BombWall>();

		if (walls[level] != null) {
			for (int i = 0; i < walls[level].length; i++) {
				if (walls[level][i] == null) {
					break;
				}
				vWall.add(walls[level][i]);
			}
		}
		return vWall;
	}

	// Übergibt Mauern eines Levels
	public BombBrick[] getBrick(int level) {
		// Same leading-entries copy as getWall, for bricks.
		if (this.bricks == null) {
			return null;
		} else {
			int count = 0;
			for (int i = 0; i < this.bricks[level].length
					&& this.bricks[level][i] != null; i++) {
				count++;
			}

			BombBrick[] tempBrick = new BombBrick[count];
			for (int i = 0; i < count; i++) {
				tempBrick[i] = this.bricks[level][i];
			}
			return tempBrick;
		}
	}

	public Vector<BombBrick> getBrickVector(int level) {
		Vector<BombBrick> vBrick = new Vector<BombBrick>();

		if (bricks[level] != null) {
			for (int i = 0; i < bricks[level].length; i++) {
				if (bricks[level][i] == null) {
					break;
				}
				vBrick.add(bricks[level][i]);
			}
		}
		return vBrick;
	}

	// Übergibt Sweetys eines Levels
	public BombSweety[] getSweety(int level) {
		// Same leading-entries copy as getWall, for sweeties.
		int count = 0;
		for (int i = 0; i < this.sweeties[level].length
				&& this.sweeties[level][i] != null; i++) {
			count++;
		}

		BombSweety[] tempSweety = new BombSweety[count];
		for (int i = 0; i < count; i++) {
			tempSweety[i] = this.sweeties[level][i];
		}
		return tempSweety;
	}

	public Vector<BombSweety> getSweetyVector(int level) {
		Vector<BombSweety> vSweety = new Vector<BombSweety>();

		if (sweeties[level] != null) {
			for (int i = 0; i < sweeties[level].length; i++) {
				if (sweeties[level][i] == null) {
					break;
				}
				vSweety.add(sweeties[level][i]);
			}
		}
		return vSweety;
	}

	// Übergibt Ziele eines Levels
	public BombFinish[] getFinish(int level) {
		// Same leading-entries copy as getWall, for finishes.
		if (this.finishes == null) {
			return null;
		} else {
			int count = 0;
			for (int i = 0; i < this.finishes[level].length
					&& this.finishes[level][i] != null; i++) {
				count++;
			}

			BombFinish[] tempFinish = new BombFinish[count];
			for (int i = 0; i < count; i++) {
				tempFinish[i] = this.finishes[level][i];
			}
			return tempFinish;
		}
	}

	public Vector<BombFinish> getFinishVector(int level) {
		Vector<BombFinish> vFinish = new Vector<BombFinish>();

		if (finishes[level] != null) {
			for (int i = 0; i < finishes[level].length; i++) {
				if (finishes[level][i] == null) {
					break;
				}
				vFinish.add(finishes[level][i]);
			}
		}
		return vFinish;
	}

	// Überprüft ob eine Datei schon existiert
	protected boolean isExisting(String fileName) {
		// Opening the file for reading is the test, so a path that exists but cannot be opened,
		// such as a directory, also yields false.
		try {
			FileInputStream file = new FileInputStream(fileName);
			file.close();
		} catch (IOException e) {
			// File does not exist
			return false;
		}
		return true;
	}

	// Speichert alle Level in einer Datei
	protected void writeLevel(String fileName) {
		// try-with-resources closes the file stream even if a write fails; an IOException is only
		// printed, so the caller gets no sign of failure.
		try (FileOutputStream file = new FileOutputStream(fileName)) {
			BufferedOutputStream buff = new BufferedOutputStream(file);
			DataOutputStream data = new DataOutputStream(buff);

			// Layout, as DataOutputStream big-endian ints: levelCount, then per level the wall
			// count and x,y pairs, the brick count and x,y pairs, the sweety count and x,y pairs,
			// the finish count and x, y, height, width per finish, the bomb count, and the name as
			// modified UTF-8. readLevel expects exactly this order.
			data.writeInt(levelCount);

			for (int i = 0; i < levelCount; i++) {
				data.writeInt(wallCount[i]);
				// The stored count, not the row length, bounds the loop, so it must match the
				// number of objects at the front of the row.
				for (int j = 0; j < wallCount[i]; j++) {
					data.writeInt(walls[i][j].getX());
					data.writeInt(walls[i][j].getY());
				}

				data.writeInt(brickCount[i]);
				for (int j = 0; j < brickCount[i]; j++) {
					data.writeInt(bricks[i][j].getX());
					data.writeInt(bricks[i][j].getY());
				}

				data.writeInt(sweetyCount[i]);
				for (int j = 0; j < sweetyCount[i]; j++) {
					// Cast to int so every value in the file is an int.
					data.writeInt((int) sweeties[i][j].getX());
					data.writeInt((int) sweeties[i][j].getY());
				}

				data.writeInt(finishCount[i]);
				for (int j = 0; j < finishCount[i]; j++) {
					data.writeInt(finishes[i][j].getX());
					data.writeInt(finishes[i][j].getY());
						// Height is written before width; readLevel reads them in that order.
						data.writeInt(finishes[i][j].getHeight());
						data.writeInt(finishes[i][j].getWidth());
				}

				data.writeInt(bombCount[i]);

				data.writeUTF(names[i]);
			}
			data.close();
		} catch (IOException e) {
			System.out.println("Error: " + e);
		}
	}

	// Lädt alle Level aus einer Datei
	protected void readLevel(String fileName) {
		try (FileInputStream file = new FileInputStream(fileName)) {
			BufferedInputStream buff = new BufferedInputStream(file);
			DataInputStream data = new DataInputStream(buff);

			try {
				// Recorded before reading, so it is set even if loading stops early.
				this.fileName = fileName;
				// The count and name arrays are sized from the file's first int. With zero levels
				// the loop never runs and the previous object arrays stay in place.
				levelCount = data.readInt();
				bombCount = new int[levelCount];
				wallCount = new int[levelCount];
				brickCount = new int[levelCount];
				sweetyCount = new int[levelCount];
				finishCount = new int[levelCount];
				names = new String[levelCount];

				for (int i = 0; i < levelCount; i++) {
					wallCount[i] = data.readInt();
					if (i == 0) {
						// Created once, on the first level, with 1000 slots per level, so no
						// stored count of one kind may exceed 1000.
						walls = new BombWall[levelCount][1000];
					}
					for (int j = 0; j < wallCount[i]; j++) {
						int x = data.readInt();
						int y = data.readInt();
						// Only positions come from the file; images are the ones supplied to the
						// constructor.
						walls[i][j] = new BombWall(x, y, wallImage);
					}

					brickCount[i] = data.readInt();
					if (i == 0) {
						bricks = new BombBrick[levelCount][1000];
					}
					for (int j = 0; j < brickCount[i]; j++) {
						int x = data.readInt();
						int y = data.readInt();
						bricks[i][j] = new BombBrick(x, y, brickImage,
								brickExplodeImage);
					}

					sweetyCount[i] = data.readInt();
					if (i == 0) {
						sweeties = new BombSweety[levelCount][1000];
					}
					for (int j = 0; j < sweetyCount[i]; j++) {
						int x = data.readInt();
						int y = data.readInt();
						// Sweety size comes from the normal image, not from the file.
						sweeties[i][j] = new BombSweety(x, y, sweetyNormalImage
								.getWidth(), sweetyNormalImage.getHeight(),
								sweetyNormalImage, sweetyTimeImage,
								sweetyExplodeImage);
					}

					finishCount[i] = data.readInt();
					if (i == 0 || finishes == null) {
						finishes = new BombFinish[levelCount][1000];
					}
					for (int j = 0; j < finishCount[i]; j++) {
						int x = data.readInt();
						int y = data.readInt();
						
							// Read as height then width to match writeLevel, then passed to the
							// constructor as width, height.
							int height = data.readInt();
							int width = data.readInt();
							finishes[i][j] = new BombFinish(x, y, width,
									height);
					}

					bombCount[i] = data.readInt();
					names[i] = data.readUTF();
				}

				data.close();
			} catch (EOFException e) {
				// A file that ends early is reported and loading stops, leaving the levels read so
				// far and zeros or nulls in the rest.
				System.out.println("Error: " + e);
				buff.close();
			}
			data.close();
		} catch (IOException e) {
			System.out.println("Error: " + e);
		}
	}
}
