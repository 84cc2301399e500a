/*
 * Maps Car objects to the CAR table, which has five nullable columns and no primary key, hence the
 * Void key type. Properties gives each column's index and name. Index plus one is the bind
 * position in bindValues, and index plus offset is the cursor column in readEntity, so both must
 * stay in step with createTable. The key methods return null or false, so greenDAO treats every
 * Car as keyless.
 */
package com.lordalio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAR".
*/
public class CarDao extends AbstractDao<Car, Void> {

    public static final String TABLENAME = "CAR";

    /**
     * Properties of entity Car.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 matches CAR_ID at bind position 1 and cursor column offset + 0. The false flag
         * marks it as not a primary key.
         */
        public final static Property CarId = new Property(0, Long.class, "carId", false, "CAR_ID");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Plate = new Property(2, String.class, "plate", false, "PLATE");
        public final static Property TravelLicensePhoto = new Property(3, String.class, "travelLicensePhoto", false, "TRAVEL_LICENSE_PHOTO");
        public final static Property CarPhoto = new Property(4, String.class, "carPhoto", false, "CAR_PHOTO");
    }


    public CarDao(DaoConfig config) {
        super(config);
    }
    
    public CarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS "CAR", so a repeated
        // call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLATE is UNIQUE, so inserting a second row with the same plate fails with a constraint
        // error. SQLite still allows several rows with a NULL plate.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR\" (" + //
                "\"CAR_ID\" INTEGER," + // 0: carId
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"PLATE\" TEXT UNIQUE ," + // 2: plate
                "\"TRAVEL_LICENSE_PHOTO\" TEXT," + // 3: travelLicensePhoto
                "\"CAR_PHOTO\" TEXT);"); // 4: carPhoto
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Car entity) {
        // Clearing first matters because a null field is skipped instead of bound. Without the
        // clear, a reused statement would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long carId = entity.getCarId();
        if (carId != null) {
            stmt.bindLong(1, carId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String plate = entity.getPlate();
        if (plate != null) {
            stmt.bindString(3, plate);
        }
 
        String travelLicensePhoto = entity.getTravelLicensePhoto();
        if (travelLicensePhoto != null) {
            stmt.bindString(4, travelLicensePhoto);
        }
 
        String carPhoto = entity.getCarPhoto();
        if (carPhoto != null) {
            stmt.bindString(5, carPhoto);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Car entity) {
        // Same binding as the DatabaseStatement overload above, so any change must be made in
        // both.
        stmt.clearBindings();
 
        Long carId = entity.getCarId();
        if (carId != null) {
            stmt.bindLong(1, carId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String plate = entity.getPlate();
        if (plate != null) {
            stmt.bindString(3, plate);
        }
 
        String travelLicensePhoto = entity.getTravelLicensePhoto();
        if (travelLicensePhoto != null) {
            stmt.bindString(4, travelLicensePhoto);
        }
 
        String carPhoto = entity.getCarPhoto();
        if (carPhoto != null) {
            stmt.bindString(5, carPhoto);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Car readEntity(Cursor cursor, int offset) {
        // Each column becomes null when it holds SQL NULL, otherwise the type of its Property.
        // offset shifts all five reads when these columns do not start at 0.
        Car entity = new Car( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // carId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // travelLicensePhoto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // carPhoto
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Car entity, int offset) {
        // Fills an existing Car with the same column mapping but through the setters, so strings
        // are trimmed here and not in the constructor path above.
        entity.setCarId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPlate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTravelLicensePhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Car entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Car entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Car entity) {
        // Returning false means greenDAO finds no key on any Car, consistent with getKey returning
        // null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
