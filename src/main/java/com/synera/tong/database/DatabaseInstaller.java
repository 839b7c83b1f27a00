/*
 * Places a SQLite database file named test1 in the app's data directory and opens it. init creates
 * the directory, deletes any existing test1, copies the bundled raw resource into it and opens it,
 * so each init starts from the packaged data; close releases that handle. copyDatabase instead
 * overwrites test1 with the file at a given path. Copy errors are logged, not thrown.
 */
package com.synera.tong.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.synera.tong.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装数据库
 */
public final class DatabaseInstaller {

	/**
	 * With the usual data directory "/data", this gives "/data/data/com.synera.tong".
	 */
	public final static String dataPath = "/data" + Environment.getDataDirectory().getAbsolutePath() 
			+ "/com.synera.tong";
	private Context context;
	private SQLiteDatabase database;

	public DatabaseInstaller(Context context) {
		super();
		this.context = context;
	}

	/** 从path复制到数据目录下的test1 */
	public static void copyDatabase(String path) {

		String outFileName = dataPath + "/test1";

	
        File myOutput = new File(outFileName);
        
        myOutput.delete();
        
      

		// transfer bytes from the inputfile to the outputfile; both streams close on every path
		try (InputStream myInput = new FileInputStream(path);
				OutputStream outputStream = new FileOutputStream(outFileName)) {

			byte[] buffer = new byte[400000];
			int length;
			// read returns -1 at the end of the stream, which ends the loop; each chunk writes
			// only the length bytes actually read.
			while ((length = myInput.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}

		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
	}

	/** 从数据源复制到path */
	private SQLiteDatabase openDatabase(String path) {
		try {

			/** 删除数据库 */
			(new File(path)).delete();

			File f = new File(path);
			// Right after the delete this is true unless the delete failed, in which case the old
			// file is opened unchanged.
			if (!f.exists()) {
				/** 建立一个FileOutputStream 对象; both streams close on every path */
				try (InputStream is = context.getResources().openRawResource(
						R.raw.test1);
						FileOutputStream fos = new FileOutputStream(path)) {

					/** 生成复制用的缓冲区 */
					byte[] buffer = new byte[400000];
					int count = 0;

					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
			}

			// Opens the copied file, creating an empty database if none exists.
			return SQLiteDatabase.openOrCreateDatabase(path,
					null);
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}

		// A copy error leaves init with a null database.
		return null;
	}

	public final void init() {
		// 判断目标目录是否存在
		File db_path = new File(dataPath);// 获取数据目录对象
		// The directory must exist before the copy can create test1 in it.
		if (!db_path.exists()) {
			// 创建目录
			db_path.mkdirs();
		}

		// 打开数据库用于写操作
		database = openDatabase(dataPath + "/test1");

	}

	/**
	 * Does nothing when init() could not copy the database.
	 */
	public final void close() {
		if (database != null) database.close();
	}

}
