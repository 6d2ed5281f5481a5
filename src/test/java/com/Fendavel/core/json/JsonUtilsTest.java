/*
 * Tests JsonUtils by parsing real entity JSON, writing it back and parsing the written text again,
 * checking that the keys and values match at each step. A body whose top level is an array is kept
 * whole as text in the entity's root field; parseList or fromJsonList then turns that text into
 * one object per element. The last tests cover edge cases: empty text still yields an object, and
 * text that is not an array gives null or an empty list depending on the method.
 */
package com.Fendavel.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.article.ArticleList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The JSON mapper on real entities: ArticleList (aliased keys, an inherited @JsonRoot field that
 * also takes the "source" key, a List of a static nested class) and VersionInfo (aliased keys,
 * @JsonRoot(name = "mSource") holding the array the version request answers with).
 */
public class JsonUtilsTest {

    /**
     * The items use the JSON keys rather than the getter names: "subtitle" is read by getTitle,
     * "abstract" by getContentAbstract and "imgurl" by getUrl.
     */
    private static final String ITEM_1 =
            "{\"content\":\"c1\",\"abstract\":\"a1\",\"subtitle\":\"t1\",\"imgurl\":\"http://x/1.png\"}";
    private static final String ITEM_2 =
            "{\"content\":\"c2\",\"abstract\":\"a2\",\"subtitle\":\"t2\",\"imgurl\":\"http://x/2.png\"}";

    /**
     * The "unknown" key must be skipped without failing the parse. "count" is a JSON number, and
     * "source" is an array that lands in a String field.
     */
    private static final String ARTICLE_LIST = "{\"cupoint\":\"p1\",\"desc\":\"d1\",\"title\":\"Love\","
            + "\"count\":2,\"source\":[{\"title\":\"inner\"}],\"items\":[" + ITEM_1 + "," + ITEM_2 + "],"
            + "\"unknown\":\"ignored\"}";

    @Test
    public void articleListSurvivesRoundTripUnderItsAliases() throws Exception {
        ArticleList parsed = JsonUtils.fromJson(ArticleList.class, ARTICLE_LIST);
        assertNotNull(parsed);
        // A JSON array under the String field's key is kept as its JSON text.
        assertEquals(new JSONArray("[{\"title\":\"inner\"}]").toString(), parsed.getSource());
        // Items keep their JSON order, so index 1 is ITEM_2, whose "subtitle" is "t2".
        assertEquals(2, parsed.getDatas().size());
        assertEquals("t2", parsed.getDatas().get(1).getTitle());

        String json = JsonUtils.toJson(parsed);
        // The written text is read with org.json rather than JsonUtils, so the key names are
        // checked independently of the mapper.
        JSONObject written = new JSONObject(json);
        // Written under the aliases, never under the Java field names.
        assertEquals("Love", written.getString("title"));
        assertEquals(2, written.getInt("count"));
        assertEquals("a1", written.getJSONArray("items").getJSONObject(0).getString("abstract"));
        assertFalse(written.has("mTitle"));
        assertFalse(written.has("mDatas"));

        // A third pass over the written text must give back every value, which fails if toJson and
        // fromJson disagree on any alias.
        ArticleList again = JsonUtils.fromJson(ArticleList.class, json);
        assertEquals(parsed.getTitle(), again.getTitle());
        assertEquals(parsed.getDesc(), again.getDesc());
        assertEquals(parsed.getCurPoint(), again.getCurPoint());
        assertEquals(parsed.getSource(), again.getSource());
        assertEquals(parsed.getCount(), again.getCount());
        assertEquals(2, again.getDatas().size());
        for (int i = 0; i < 2; i++) {
            ArticleList.ArticleItem expected = parsed.getDatas().get(i);
            ArticleList.ArticleItem actual = again.getDatas().get(i);
            assertEquals(expected.getContent(), actual.getContent());
            assertEquals(expected.getContentAbstract(), actual.getContentAbstract());
            assertEquals(expected.getTitle(), actual.getTitle());
            assertEquals(expected.getUrl(), actual.getUrl());
        }
    }

    @Test
    public void arrayRootIsKeptInJsonRootFieldThenParsedAsList() {
        // The second element has an empty "items" array, which must come out as an empty list
        // rather than null.
        String body = "[" + ARTICLE_LIST + ",{\"title\":\"Health\",\"count\":0,\"items\":[]}]";

        ArticleList holder = JsonUtils.fromJson(ArticleList.class, body);
        assertNotNull(holder);
        // With no object keys at the top level, only the root field is filled, so the title stays
        // null.
        assertEquals(body, holder.getSource());
        assertNull(holder.getTitle());

        List<ArticleList> lists = JsonUtils.parseList(ArticleList.class, holder.getSource());
        assertEquals(2, lists.size());
        assertEquals("Love", lists.get(0).getTitle());
        assertEquals("c1", lists.get(0).getDatas().get(0).getContent());
        assertEquals("Health", lists.get(1).getTitle());
        assertTrue(lists.get(1).getDatas().isEmpty());
    }

    @Test
    public void versionInfoFromArrayBodyAndBackThroughPreferencesText() {
        String body = "[{\"iServerVer\":57,\"sVerCode\":\"5.7\",\"sDownUrl\":\"http://x/app.apk\","
                + "\"sUpdateInfo\":\"fixes\",\"iHolidayVer\":2017,\"lMinVer\":40,\"bUpdate\":1}]";

        // What the version request gives back: the array kept as text in mSource.
        VersionInfo response = JsonUtils.fromJson(VersionInfo.class, body);
        assertEquals(body, response.getSource());

        // The kept array has one element, so index 0 is the server's entry; "bUpdate":1 is read as
        // true by isForceUpdate.
        VersionInfo server = JsonUtils.fromJsonList(VersionInfo.class, response.getSource()).get(0);
        assertEquals(57, server.getServerVersion());
        assertEquals("5.7", server.getServerVersionName());
        assertEquals(40, server.getMinVersion());
        assertTrue(server.isForceUpdate());

        // Writing and re-reading must give an equal object, and the source stays null because this
        // object came from an array element, not from an array body.
        VersionInfo restored = JsonUtils.fromJson(VersionInfo.class, JsonUtils.toJson(server));
        assertEquals(server, restored);
        assertEquals(server.toString(), restored.toString());
        assertNull(restored.getSource());

        // An empty stored config still gives an object, so a first start has something to compare.
        VersionInfo empty = JsonUtils.fromJson(VersionInfo.class, "");
        assertNotNull(empty);
        assertEquals("", empty.getSource());
    }

    @Test
    public void textThatIsNoArrayGivesNullFromParseListAndEmptyFromFromJsonList() {
        // "-5" is valid JSON but not an array, so parseList gives null while fromJsonList gives an
        // empty list. ArticleItem, unlike the classes above, yields null for an array body.
        assertNull(JsonUtils.parseList(VersionInfo.class, "-5"));
        assertTrue(JsonUtils.fromJsonList(VersionInfo.class, "-5").isEmpty());
        assertNull(JsonUtils.fromJson(ArticleList.ArticleItem.class, "[1,2]"));
    }
}
