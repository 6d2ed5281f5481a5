/*
 * Stand-in for the maker's encrypted-SQLite JNI library (libCppSqlite3.so, loaded by
 * com.nd.rj.common.encryptsqlite.sqliteJni), which is not to be had. It runs over the system
 * libsqlite3, and nothing is decrypted: the key passed to OpenDB is a placeholder and is ignored,
 * because the app's own data ships as plain SQLite.
 *
 * Only the natives the app reaches are here: OpenDB, SetTmpFilePath, QuerySql, NumFields,
 * GetFieldName, More, GetStringByIndex, ClearResult, BeginTransaction, CommitTrans and CloseDB.
 *
 * The Java side keeps a connection as an int (OpenRetObject.aSqlitePos, 0 meaning "not open"), so
 * a pointer is never stored there: handles are indexes into a table here, starting at 1 and never
 * reused, so a stale handle finds an empty slot instead of another connection.
 *
 * Return codes: 0 is success (the only value the Java side tests, in OpenDB's aRetCode and
 * QuerySql's result); -1 means an unknown handle or a null argument; any other value is the
 * SQLite result code of the failure.
 *
 * Strings cross as UTF-16 (sqlite3_prepare16_v2, sqlite3_column_text16, NewString), so text
 * outside the Basic Multilingual Plane survives without the modified UTF-8 of NewStringUTF.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sqlite3.h>

#define CPPSQLITE_ERROR (-1)

/* One open database and the result of its last QuerySql. */
typedef struct {
	sqlite3 *db;
	sqlite3_stmt *stmt;  /* current result, NULL when none */
	int rowPending;      /* QuerySql stepped to a row that More has not handed out yet */
	int onRow;           /* the last More returned true, so the columns can be read */
} DbEntry;

/* Every call holds this lock, so one connection's result is never stepped by two threads. */
static pthread_mutex_t gLock = PTHREAD_MUTEX_INITIALIZER;
static DbEntry **gEntries = NULL; /* gEntries[h - 1] for handle h */
static int gEntryCount = 0;

static DbEntry *lookup(jint handle)
{
	if (handle < 1 || handle > gEntryCount) {
		return NULL;
	}
	return gEntries[handle - 1];
}

/* Stores the entry in a new slot; returns its handle, or 0 when out of memory. */
static jint addEntry(DbEntry *entry)
{
	DbEntry **grown;

	if (gEntryCount == 0x7fffffff) {
		return 0;
	}
	grown = realloc(gEntries, sizeof(DbEntry *) * (size_t)(gEntryCount + 1));
	if (grown == NULL) {
		return 0;
	}
	gEntries = grown;
	gEntries[gEntryCount] = entry;
	gEntryCount++;
	return gEntryCount;
}

static void clearResult(DbEntry *entry)
{
	if (entry->stmt != NULL) {
		sqlite3_finalize(entry->stmt);
		entry->stmt = NULL;
	}
	entry->rowPending = 0;
	entry->onRow = 0;
}

/* The Java string as UTF-8 (surrogate pairs joined), in sqlite3_malloc memory; NULL on failure. */
static char *toUtf8(JNIEnv *env, jstring str)
{
	const jchar *chars;
	jsize len, i;
	char *out, *p;

	if (str == NULL) {
		return NULL;
	}
	len = (*env)->GetStringLength(env, str);
	chars = (*env)->GetStringChars(env, str, NULL);
	if (chars == NULL) {
		return NULL;
	}
	out = sqlite3_malloc64((sqlite3_uint64)len * 3 + 1);
	if (out != NULL) {
		p = out;
		for (i = 0; i < len; i++) {
			unsigned int c = chars[i];
			if (c >= 0xD800 && c <= 0xDBFF && i + 1 < len
					&& chars[i + 1] >= 0xDC00 && chars[i + 1] <= 0xDFFF) {
				c = 0x10000 + ((c - 0xD800) << 10) + (chars[i + 1] - 0xDC00);
				i++;
			} else if (c >= 0xD800 && c <= 0xDFFF) {
				c = 0xFFFD; /* unpaired surrogate */
			}
			if (c < 0x80) {
				*p++ = (char)c;
			} else if (c < 0x800) {
				*p++ = (char)(0xC0 | (c >> 6));
				*p++ = (char)(0x80 | (c & 0x3F));
			} else if (c < 0x10000) {
				*p++ = (char)(0xE0 | (c >> 12));
				*p++ = (char)(0x80 | ((c >> 6) & 0x3F));
				*p++ = (char)(0x80 | (c & 0x3F));
			} else {
				*p++ = (char)(0xF0 | (c >> 18));
				*p++ = (char)(0x80 | ((c >> 12) & 0x3F));
				*p++ = (char)(0x80 | ((c >> 6) & 0x3F));
				*p++ = (char)(0x80 | (c & 0x3F));
			}
		}
		*p = '\0';
	}
	(*env)->ReleaseStringChars(env, str, chars);
	return out;
}

/* A Java string from NUL-terminated UTF-16 in native byte order; "" for NULL. */
static jstring fromUtf16z(JNIEnv *env, const void *text)
{
	const jchar *chars = (const jchar *)text;
	jsize len = 0;

	if (chars == NULL) {
		return (*env)->NewStringUTF(env, "");
	}
	while (chars[len] != 0) {
		len++;
	}
	return (*env)->NewString(env, chars, len);
}

static void setOpenResult(JNIEnv *env, jobject oRet, jint code, jint handle)
{
	jclass cls;
	jfieldID fCode, fPos;

	if (oRet == NULL) {
		return;
	}
	cls = (*env)->GetObjectClass(env, oRet);
	fCode = (*env)->GetFieldID(env, cls, "aRetCode", "I");
	if (fCode == NULL) {
		return;
	}
	fPos = (*env)->GetFieldID(env, cls, "aSqlitePos", "I");
	if (fPos == NULL) {
		return;
	}
	(*env)->SetIntField(env, oRet, fCode, code);
	(*env)->SetIntField(env, oRet, fPos, handle);
}

/* Reads the schema once, so a missing or non-SQLite file fails here rather than at the first query. */
static int checkReadable(sqlite3 *db)
{
	sqlite3_stmt *stmt = NULL;
	int rc = sqlite3_prepare_v2(db, "SELECT count(*) FROM sqlite_master", -1, &stmt, NULL);

	if (rc == SQLITE_OK) {
		rc = sqlite3_step(stmt);
		if (rc == SQLITE_ROW || rc == SQLITE_DONE) {
			rc = SQLITE_OK;
		}
	}
	sqlite3_finalize(stmt);
	return rc;
}

static jint execSimple(DbEntry *entry, const char *sql)
{
	int rc = sqlite3_exec(entry->db, sql, NULL, NULL, NULL);
	return rc == SQLITE_OK ? 0 : rc;
}

/*
 * void OpenDB(String dbFile, String szKey, Object oRet): opens (creating if missing) the file
 * read-write and writes oRet.aRetCode (0 on success) and oRet.aSqlitePos (the handle, 0 on
 * failure). szKey is ignored.
 */
JNIEXPORT void JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_OpenDB(JNIEnv *env, jobject thiz,
		jstring dbFile, jstring szKey, jobject oRet)
{
	char *path;
	sqlite3 *db = NULL;
	DbEntry *entry;
	jint handle;
	int rc;

	(void)thiz;
	(void)szKey;
	path = toUtf8(env, dbFile);
	if (path == NULL) {
		setOpenResult(env, oRet, CPPSQLITE_ERROR, 0);
		return;
	}
	/* Held throughout, so SetTmpFilePath never changes the temp directory while this runs. */
	pthread_mutex_lock(&gLock);
	rc = sqlite3_open_v2(path, &db, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE, NULL);
	sqlite3_free(path);
	if (rc == SQLITE_OK) {
		rc = checkReadable(db);
	}
	if (rc != SQLITE_OK) {
		sqlite3_close_v2(db);
		pthread_mutex_unlock(&gLock);
		setOpenResult(env, oRet, rc, 0);
		return;
	}

	entry = calloc(1, sizeof(DbEntry));
	handle = entry != NULL ? addEntry(entry) : 0;
	if (handle == 0) {
		free(entry);
		sqlite3_close_v2(db);
		pthread_mutex_unlock(&gLock);
		setOpenResult(env, oRet, SQLITE_NOMEM, 0);
		return;
	}
	entry->db = db;
	pthread_mutex_unlock(&gLock);
	setOpenResult(env, oRet, 0, handle);
}

/* void CloseDB(int sqlitePos): drops any result, closes the connection and empties the slot. */
JNIEXPORT void JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_CloseDB(JNIEnv *env, jobject thiz,
		jint sqlitePos)
{
	DbEntry *entry;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry != NULL) {
		gEntries[sqlitePos - 1] = NULL;
		clearResult(entry);
		sqlite3_close_v2(entry->db);
		free(entry);
	}
	pthread_mutex_unlock(&gLock);
}

/*
 * void SetTmpFilePath(String szTmpFilePath): the directory SQLite puts its temporary files in,
 * for every connection (sqlite3_temp_directory). A null path goes back to SQLite's default.
 */
JNIEXPORT void JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_SetTmpFilePath(JNIEnv *env,
		jobject thiz, jstring szTmpFilePath)
{
	char *path;

	(void)thiz;
	path = toUtf8(env, szTmpFilePath);
	if (path == NULL && szTmpFilePath != NULL) {
		return;
	}
	pthread_mutex_lock(&gLock);
	sqlite3_free(sqlite3_temp_directory);
	sqlite3_temp_directory = path;
	pthread_mutex_unlock(&gLock);
}

/*
 * int QuerySql(int sqlitePos, String szSql): drops the previous result, prepares the statement and
 * runs it to its first row, so a statement that fails at run time reports here. Returns 0 and
 * leaves the result for NumFields/GetFieldName/More/GetStringByIndex until ClearResult.
 */
JNIEXPORT jint JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_QuerySql(JNIEnv *env, jobject thiz,
		jint sqlitePos, jstring szSql)
{
	DbEntry *entry;
	const jchar *sql;
	jsize len;
	int rc;

	(void)thiz;
	if (szSql == NULL) {
		return CPPSQLITE_ERROR;
	}
	len = (*env)->GetStringLength(env, szSql);
	sql = (*env)->GetStringChars(env, szSql, NULL);
	if (sql == NULL) {
		return CPPSQLITE_ERROR;
	}
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry == NULL) {
		rc = CPPSQLITE_ERROR;
	} else {
		clearResult(entry);
		rc = sqlite3_prepare16_v2(entry->db, sql, (int)len * (int)sizeof(jchar), &entry->stmt, NULL);
		if (rc == SQLITE_OK && entry->stmt != NULL) {
			rc = sqlite3_step(entry->stmt);
			if (rc == SQLITE_ROW) {
				entry->rowPending = 1;
				rc = SQLITE_OK;
			} else if (rc == SQLITE_DONE) {
				rc = SQLITE_OK;
			}
		}
		if (rc != SQLITE_OK) {
			clearResult(entry);
		}
	}
	pthread_mutex_unlock(&gLock);
	(*env)->ReleaseStringChars(env, szSql, sql);
	return rc;
}

/* int NumFields(int sqlitePos): columns of the current result; 0 without one, -1 for a bad handle. */
JNIEXPORT jint JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_NumFields(JNIEnv *env, jobject thiz,
		jint sqlitePos)
{
	DbEntry *entry;
	jint n;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry == NULL) {
		n = CPPSQLITE_ERROR;
	} else {
		n = entry->stmt != NULL ? sqlite3_column_count(entry->stmt) : 0;
	}
	pthread_mutex_unlock(&gLock);
	return n;
}

/* String GetFieldName(int sqlitePos, int nCol): the column's name (its AS alias if any), "" if none. */
JNIEXPORT jstring JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_GetFieldName(JNIEnv *env,
		jobject thiz, jint sqlitePos, jint nCol)
{
	DbEntry *entry;
	jstring name;

	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry == NULL || entry->stmt == NULL || nCol < 0 || nCol >= sqlite3_column_count(entry->stmt)) {
		name = fromUtf16z(env, NULL);
	} else {
		name = fromUtf16z(env, sqlite3_column_name16(entry->stmt, nCol));
	}
	pthread_mutex_unlock(&gLock);
	return name;
}

/*
 * boolean More(int sqlitePos): moves to the next row and says whether there is one. Called before
 * the first row is read: the first call hands out the row QuerySql already stepped to. False once
 * the rows are used up, on an error, or without a result.
 */
JNIEXPORT jboolean JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_More(JNIEnv *env, jobject thiz,
		jint sqlitePos)
{
	DbEntry *entry;
	jboolean more = JNI_FALSE;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry != NULL && entry->stmt != NULL) {
		if (entry->rowPending) {
			entry->rowPending = 0;
			entry->onRow = 1;
		} else if (entry->onRow) {
			entry->onRow = sqlite3_step(entry->stmt) == SQLITE_ROW;
		}
		more = entry->onRow ? JNI_TRUE : JNI_FALSE;
	}
	pthread_mutex_unlock(&gLock);
	return more;
}

/*
 * String GetStringByIndex(int sqlitePos, int nCol): the current row's value as text (numbers in
 * SQLite's own text form). A NULL value, a column out of range or no current row give "".
 */
JNIEXPORT jstring JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_GetStringByIndex(JNIEnv *env,
		jobject thiz, jint sqlitePos, jint nCol)
{
	DbEntry *entry;
	jstring value;

	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry == NULL || entry->stmt == NULL || !entry->onRow
			|| nCol < 0 || nCol >= sqlite3_column_count(entry->stmt)) {
		value = fromUtf16z(env, NULL);
	} else {
		const jchar *text = sqlite3_column_text16(entry->stmt, nCol);
		int bytes = sqlite3_column_bytes16(entry->stmt, nCol);
		value = text != NULL ? (*env)->NewString(env, text, bytes / (int)sizeof(jchar))
				: fromUtf16z(env, NULL);
	}
	pthread_mutex_unlock(&gLock);
	return value;
}

/* void ClearResult(int sqlitePos): finalizes the current result, if any. */
JNIEXPORT void JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_ClearResult(JNIEnv *env, jobject thiz,
		jint sqlitePos)
{
	DbEntry *entry;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	if (entry != NULL) {
		clearResult(entry);
	}
	pthread_mutex_unlock(&gLock);
}

/* int BeginTransaction(int sqlitePos): BEGIN; 0 on success. */
JNIEXPORT jint JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_BeginTransaction(JNIEnv *env,
		jobject thiz, jint sqlitePos)
{
	DbEntry *entry;
	jint rc;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	rc = entry != NULL ? execSimple(entry, "BEGIN TRANSACTION") : CPPSQLITE_ERROR;
	pthread_mutex_unlock(&gLock);
	return rc;
}

/* int CommitTrans(int sqlitePos, boolean bCommit): COMMIT when bCommit, else ROLLBACK; 0 on success. */
JNIEXPORT jint JNICALL Java_com_nd_rj_common_encryptsqlite_sqliteJni_CommitTrans(JNIEnv *env,
		jobject thiz, jint sqlitePos, jboolean bCommit)
{
	DbEntry *entry;
	jint rc;

	(void)env;
	(void)thiz;
	pthread_mutex_lock(&gLock);
	entry = lookup(sqlitePos);
	rc = entry != NULL ? execSimple(entry, bCommit ? "COMMIT TRANSACTION" : "ROLLBACK TRANSACTION")
			: CPPSQLITE_ERROR;
	pthread_mutex_unlock(&gLock);
	return rc;
}
