/*
 * Two-way sync of the people list between the user database and the server, driven by a version
 * number kept in AccountConfig. syncPeopleInfos reads the local rows and calls doSync, which
 * downloads rows newer than the stored version. mergePeopleInfos folds those rows into a working
 * list and collects the unsynchronized local rows; refreshHostFromServer pulls in a host row when
 * the list has none, and uploadChanges posts the collected rows. The stored version is raised and
 * the table rewritten only when the resulting version is higher than the stored one, while the
 * people module is always reset with the merged list.
 */
package com.Fendavel.modules.people;

import android.support.annotation.NonNull;

import com.Fendavel.Entity.AccountConfig;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.net.request.TokenInvalidException;
import com.Fendavel.task.TaskException;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.sync.DownloadRequest;
import com.Fendavel.modules.data.localRequest.sync.PeopleDataResult;
import com.Fendavel.modules.data.localRequest.sync.PeopleListResult;
import com.Fendavel.modules.data.localRequest.sync.PeopleUploadRequest;
import com.Fendavel.persistent.db.PeopleDb;
import com.Fendavel.persistent.db.interfaces.LocalDataDbOperations;
import com.orm.frame.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PeopleInfoSync {
    /**
     * @param peopleInfos peopleInfos
     * @return 获取极大版本号
     */
    private static int getMaxVersion(List<PeopleInfo> peopleInfos){
        int maxVersion = 0;
        if (peopleInfos.size() > 0) {
            for (PeopleInfo peopleInfo : peopleInfos) {
                maxVersion = Math.max(peopleInfo.getVersion(), maxVersion);
            }
        }
        return maxVersion;
    }

    /**
     * @param token token
     * @param tableName tableName
     * @param version version
     * @return 服务器人员信息
     */
    @NonNull
    private static PeopleListResult requestServerPeopleInfos(String token, String tableName, int version) {
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setUserId(token);
        downloadRequest.setVersion(version);
        downloadRequest.setTableName(tableName);
        return com.Fendavel.persistent.ModuleProvider.getHttpModule().post(downloadRequest, PeopleListResult.class);
    }

    /**
     * @return 获取本地人员信息
     */
    static List<PeopleInfo> getLocalPeopleInfos(){
        UserSession login = ModuleProvider.getAccountModule().getCurrentLogin();
        LocalDataDbOperations localDataDb = com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb();
        if (!(StringUtils.isEmpty(login.getUid()))) {
            AccountConfig config = ModuleProvider.getConfigModule().getAccountConfig();
            if (!config.isPeopleInfoSynchronized()) {
                PeopleDb peopleDataDb = com.Fendavel.persistent.ModuleProvider.getDbModule().getExtendDb(PeopleDb.class);
                List<PeopleInfo> peopleInfos = peopleDataDb.queryPeople(login.getOpenId());
                // The flag is set only when rows were found, so an empty result leaves the copy to
                // be tried again on the next call.
                if (peopleInfos.size() > 0) {
                    localDataDb.saveOrUpdateList(peopleInfos);
                    config.setPeopleInfoSynchronized();
                }
            }
        }
        return localDataDb.getAllData(PeopleInfo.class);
    }

    /**
     * Changes localPeopleInfos in place and returns the rows to upload. The version parameter is a
     * local copy: it rises to the highest server version, and each unsynchronized row is stamped
     * one above that. For example, stored 5 and server rows 6 and 7 give upload rows at version 8.
     */
    private static List<PeopleInfo> mergePeopleInfos(List<PeopleInfo> localPeopleInfos, List<PeopleInfo> serverPeopleInfos, int version) {
        //需要上传到服务器的变更记录
        List<PeopleInfo> uploadList = new ArrayList<>();
        if (serverPeopleInfos != null && serverPeopleInfos.size() > 0) {
            for (PeopleInfo peopleInfo : serverPeopleInfos) {
                version = Math.max(peopleInfo.getVersion(), version);
                // Removes any local row equal to the server row, by PeopleInfo.equals. A row
                // flagged DEL is not added back, so it ends up deleted locally.
                localPeopleInfos.remove(peopleInfo);
                if (peopleInfo.getDelFlag() == PeopleChangeType.DEL.getValue()) {
                    localPeopleInfos.remove(peopleInfo);
                } else {
                    // Keeps at most one host. Every host already in the list loses the flag, and
                    // one that was synchronized is marked MOD and unsynchronized so the change is
                    // uploaded.
                    if (peopleInfo.isHost()) {
                        for (PeopleInfo localPeopleInfo : localPeopleInfos) {
                            if (localPeopleInfo.isHost()) { //不能有两个房主
                                localPeopleInfo.setIsHost(false);
                                if (localPeopleInfo.isSynchronized()){
                                    localPeopleInfo.setDelFlag(PeopleChangeType.MOD.getValue());
                                    localPeopleInfo.setSynchronize(false);
                                }
                            }
                        }
                    }
                    // Server rows count as synchronized, so the loop below never sends them back.
                    peopleInfo.setSynchronize(true);
                    localPeopleInfos.add(peopleInfo);
                }
            }
        }
        // Iterates a copy because DEL rows are removed from localPeopleInfos inside the loop.
        List<PeopleInfo> localPeopleInfoCopy = new ArrayList<>(localPeopleInfos);
        //版本号更新&重新返回所有的
        for (PeopleInfo peopleInfo: localPeopleInfoCopy) {
            if (!peopleInfo.isSynchronized()) {
                uploadList.add(peopleInfo);
                peopleInfo.setVersion(version + 1);
                if (peopleInfo.getDelFlag() ==  PeopleChangeType.DEL.getValue()){
                    localPeopleInfos.remove(peopleInfo);
                }
            }
        }
        return uploadList;
    }

    public static void syncPeopleInfos(String token, String tableName){
        List<PeopleInfo> peopleInfosRAW  = getLocalPeopleInfos();
        // The merge works on rows read a second time from the table, so field changes made during
        // the merge do not show in peopleInfosRAW.
        List<PeopleInfo> copy = new ArrayList<>(getLocalPeopleInfos());
        try {
            doSync(token, tableName, copy);
        } catch (Exception e){
            // A rejected token goes to the caller with nothing restored; any other failure puts
            // the table and module back to peopleInfosRAW.
            if (!(e instanceof TokenInvalidException)) {
                e.printStackTrace();
                //恢复原样
                com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().deleteAllData(PeopleInfo.class);
                com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdateList(peopleInfosRAW);
                ((PeopleInfoModuleImpl)ModuleProvider.getPeopleInfoModule()).resetAll(peopleInfosRAW);
            } else {
                throw e;
            }
        }
    }

    /**
     * For example, stored 5, server rows 6 and 7, and uploads stamped 8: version becomes 7, then
     * 8, and since 8 > 5 it is stored and the table is replaced by copy.
     */
    private static void doSync(String token, String tableName, List<PeopleInfo> copy) {
        AccountConfig config = ModuleProvider.getConfigModule().getAccountConfig();
        int version = config.getServerPeopleInfoVersion();
        PeopleListResult result = requestServerPeopleInfos(token, tableName, version);
        if (!result.isSuccess()) {
            throw new TaskException(result.getMsg());
        }
        List<PeopleInfo> serverPeopleInfos = result.getPeopleInfos();
        List<PeopleInfo> uploadList = mergePeopleInfos(copy, serverPeopleInfos, version);
        //下载房主（假如服务器和本地都没有房主）
        if (!hasHost(copy) && version > 0){
            refreshHostFromServer(token, tableName, copy, uploadList);
        }

        if (!serverPeopleInfos.isEmpty()) {
            version = getMaxVersion(serverPeopleInfos);
        }

        if (uploadList.size() > 0) {
            version = uploadChanges(token, tableName, uploadList);
        }

        if (version > config.getServerPeopleInfoVersion()) {
            config.setServerPeopleInfoVersion(version);
            com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().deleteAllData(PeopleInfo.class);
            com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdateList(copy);
        }
        ((PeopleInfoModuleImpl)ModuleProvider.getPeopleInfoModule()).resetAll(copy);
    }


    /**
     * Asks again with version 0 and takes the first host row not flagged DEL. That row replaces an
     * equal row in copy and leaves uploadList, so the local edit is not sent.
     */
    private static void refreshHostFromServer(String token, String tableName, List<PeopleInfo> copy, List<PeopleInfo> uploadList) {
        PeopleListResult result;
        List<PeopleInfo> serverPeopleInfos;
        result = requestServerPeopleInfos(token, tableName, 0);
        if (!result.isSuccess()) {
            throw new TaskException(result.getMsg());
        }
        serverPeopleInfos = result.getPeopleInfos();
        for (PeopleInfo peopleInfo : serverPeopleInfos) {
            if (peopleInfo.isHost() && peopleInfo.getDelFlag() != PeopleChangeType.DEL.getValue()) {
                copy.remove(peopleInfo);
                copy.add(peopleInfo);
                uploadList.remove(peopleInfo);
                break;
            }
        }
    }

    /**
     * On success, marks every row synchronized and returns the first row's version, which
     * mergePeopleInfos stamped alike on all of them. A failed result or an ApiException becomes a
     * TaskException, which triggers the restore in syncPeopleInfos.
     */
    private static int uploadChanges(String token, String tableName, List<PeopleInfo> uploadList) {
        //提交服务器的修改
        PeopleUploadRequest peopleUploadRequest = new PeopleUploadRequest();
        peopleUploadRequest.setUserId(token);
        peopleUploadRequest.setTableName(tableName);
        peopleUploadRequest.addPeopleInfos(uploadList);
        try {
            PeopleDataResult uploadResult = com.Fendavel.persistent.ModuleProvider.getHttpModule().post(peopleUploadRequest, PeopleDataResult.class);
            if (uploadResult.isSuccess()) {
                for (PeopleInfo peopleInfo : uploadList) {
                    peopleInfo.setSynchronize(true);
                }
                PeopleInfo lastOne = uploadList.get(0);
                return lastOne.getVersion();
            }else {
                throw new TaskException(uploadResult.getMsg());
            }
        } catch (ApiException e) {
            throw new TaskException(e);
        }
    }

    /**
     * False only for a non-empty list with no host; an empty list gives true.
     */
    private static boolean hasHost(List<PeopleInfo> peopleInfos) {
        boolean result = true;
        if (!peopleInfos.isEmpty()) {
            int hostCount = 0;
            for (PeopleInfo peopleInfo : peopleInfos) {
                hostCount = peopleInfo.isHost() ? ++hostCount : hostCount;
            }
            if (hostCount == 0){
                result = false;
            }
        }
        return result;
    }
}
