/*
 * Opens and caches the app's database handles by numeric type, and builds the almanac data source
 * from two of them. getInstance keeps one shared manager holding the first Context passed to it.
 * getDb checks its per-type cache; on a miss it either imports a bundled raw database, picking the
 * traditional or simplified file from the language module, or sets up the user database.
 * getDataSource builds a LuckCalculator over types 1 and 2 and keeps it only when both handles
 * opened.
 */
package com.Fendavel.cache;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.almanac.LuckCalculator;
import com.Fendavel.contract.FortuneApi;
import com.Fendavel.data.DbConnection;
import com.Fendavel.data.SqlDatabase;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StorageUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DbManager {

    /**
     * Created lazily by getInstance; later calls ignore their Context argument and return this
     * same manager.
     */
    private static DbManager instance = null;
    /**
     * Result of the last importDatabase call; a nonzero value means the import failed and is only
     * logged.
     */
    private int errorCode = 0;
    private FortuneApi database = null;
    /**
     * One holder per type that opened successfully; failed opens are never added, so the next
     * getDb call for that type tries again.
     */
    private List<DbHolder> dbHolders = new ArrayList<DbHolder>();
    private Context context = null;
    public DbManager(Context ctx){
        context = ctx;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public synchronized static DbManager getInstance(Context ctx){
        if(instance == null){
            instance = new DbManager(ctx);
        }

        return instance;
    }

    /**
     * 通过 数据库类型，获得数据库句柄
     * @param dbType 数据库类型
     * @return  数据库句柄
     */
    public SqlDatabase getDb(int dbType) {
        // A cache hit returns the existing handle, which keeps the language variant chosen when it
        // was first loaded.
        for(int i=0;i<dbHolders.size();i++){
            DbHolder dbHolder = dbHolders.get(i);
            if (dbHolder.dbId==dbType){
                return dbHolder.db;
            }
        }

        DbHolder dbHolder = new DbHolder();
        dbHolder.dbId=dbType;
        dbHolder.db=new DbConnection(context);
        String strFileName = "";
        String strDbName = "";
        int VersionCode = 1;
        InputStream ins = null;

        // Types 1, 2 and 4 go on to the shared import below; type 3 returns early, and any other
        // value returns null without touching the cache.
        switch (dbType){
            case 1:
                //繁体用繁体表
                if(ModuleProvider.getLanguageModule().isTraditional()){
                    strDbName = "yiji_ft.db";
                    ins = context.getResources().openRawResource(R.raw.yiji_ft);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode = 1;
                }else{
                    strDbName = "yiji.db";
                    ins = context.getResources().openRawResource(R.raw.yiji);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode = 2;
                }
                break;
            case 2:
                //繁体用繁体表
                if(ModuleProvider.getLanguageModule().isTraditional()){
                    strDbName = "dream_ft.db";
                    ins = context.getResources().openRawResource(R.raw.dream_ft);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode = 2;
                }else{
                    strDbName = "dream.db";
                    ins = context.getResources().openRawResource(R.raw.dream);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode=2;
                }
                break;
            case 4:
                //繁体用繁体表
                if(ModuleProvider.getLanguageModule().isTraditional()){
                    strDbName = "city_ft.db";
                    ins = context.getResources().openRawResource(R.raw.city_ft);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode = 1;
                }else{
                    strDbName = "city.db";
                    ins = context.getResources().openRawResource(R.raw.city);
                    strFileName = StorageUtil.getDatabasePath(context, strDbName);
                    VersionCode=2;
                }
                break;
            case 3:
                //用户数据时，需要特殊处理，所以在此处返回
                boolean ifSuccess=dbHolder.db.executeUpdate("User.db", "", "", 2);
                if(!ifSuccess){
                    CommonUtils.logDebug("init userDb Fail" );
                    return null;
                }
                dbHolders.add(dbHolder);
                return dbHolder.db;

            default:
                return null;
        }

        // Copies the opened raw stream to the path from StorageUtil under the chosen version; for
        // example, a simplified type 2 request imports dream.db with version 2.
        errorCode = dbHolder.db.importDatabase(ins, strFileName, VersionCode, strDbName);

        if(errorCode !=0){
            CommonUtils.logDebug(errorCode + ":" + "strDbName=" + strDbName);
            return null;
        }
        dbHolders.add(dbHolder);
        return dbHolder.db;
    }

    public FortuneApi getDataSource(){
        // The data source is stored only when both databases opened. Otherwise a new, uncached
        // LuckCalculator holding the null handle or handles is returned, so the next call retries
        // both getDb lookups.
        if(database == null){
            SqlDatabase db1 = getDb(1);
            SqlDatabase db2 = getDb(2);
            FortuneApi api = new LuckCalculator();
            api.setDatabases(db1, db2);
            if(db1 == null || db2 == null){
                return api;
            }
            database = api;
        }

        return database;
    }

    /**
     * Pairs a database type with its opened handle in the dbHolders list.
     */
    class DbHolder{
        public int dbId;
        public SqlDatabase db;

        DbHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
