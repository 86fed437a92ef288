/*
 * Exercises three Room DAOs against a freshly reset database: POI types, search history and
 * collected POIs. Each DAO method is a Kotlin suspend function, called from Java through
 * AppDriver.await, which passes in the continuation and blocks until the result arrives. Each test
 * inserts rows, reads them back and deletes them, checking counts, order and absence.
 */
package cn.syvotia.onlinemap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.syvotia.onlinemap.app.data.TdtYnDatabase;
import cn.syvotia.onlinemap.collect.CollectEntity;
import cn.syvotia.onlinemap.collect.CollectEntityDao;
import cn.syvotia.onlinemap.search.data.POISearchResult;
import cn.syvotia.onlinemap.search.data.POIType;
import cn.syvotia.onlinemap.search.data.POITypeDao;
import cn.syvotia.onlinemap.search.data.SearchHistory;
import cn.syvotia.onlinemap.search.data.SearchHistoryDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Each Room DAO on its table of the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private TdtYnDatabase db;

    @Before
    public void open() {
        // Clears the database singleton so that rows from an earlier test are gone; getDatabase
        // then hands back the instance that the reset just opened.
        AppDriver.resetDatabase();
        db = TdtYnDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void poiTypesByParentSortedByCode() throws Exception {
        POITypeDao dao = db.poiTypeData();
        // Inserted out of code order under parents 0, 1 and 2, so the sorted query below must
        // return the top-level codes as 11, then 12.
        AppDriver.await(c -> dao.insertPOITypes(Arrays.asList(new POIType(2, 0, "12", "住宿"),
                new POIType(1, 0, "11", "餐饮"), new POIType(11, 1, "1101", "中餐"),
                new POIType(21, 2, "1201", "酒店")), c));
        List<POIType> top = AppDriver.await(c -> dao.queryTypesByParentId(new long[]{0}, c));
        assertEquals(Arrays.asList("11", "12"), Arrays.asList(top.get(0).getCode(), top.get(1).getCode()));
        // Parents 1 and 2 each have one child, 1101 and 1201, giving two rows.
        assertEquals(2, AppDriver.<List<POIType>>await(c -> dao.queryTypesByParentId(new long[]{1, 2}, c)).size());
        AppDriver.await(c -> dao.deleteTypes(top, c));
        // Deleting the two top-level types leaves only the two children.
        assertEquals(2, AppDriver.<List<POIType>>await(dao::queryTypes).size());
    }

    @Test
    public void searchHistoryReplacesByKeywordAndDeletes() throws Exception {
        SearchHistoryDao dao = db.searchHistoryData();
        SearchHistory hotel = new SearchHistory(null, "酒店");
        AppDriver.await(c -> dao.insertHistories(Arrays.asList(hotel, new SearchHistory(null, "医院")), c));
        // Inserting 酒店 again must not leave a second row: the delete below removes exactly one
        // row, and then 酒店 is gone.
        AppDriver.await(c -> dao.insertHistories(Collections.singletonList(new SearchHistory(null, "酒店")), c));
        assertEquals("酒店", AppDriver.<SearchHistory>await(c -> dao.queryHistory("酒店", c)).getKeyword());
        assertEquals(1, (int) AppDriver.<Integer>await(c -> dao.deleteHistory(hotel, c)));
        assertNull(AppDriver.await(c -> dao.queryHistory("酒店", c)));
        // A repeat delete finds nothing and reports zero rows.
        assertEquals(0, (int) AppDriver.<Integer>await(c -> dao.deleteHistory(hotel, c)));
    }

    @Test
    public void collectedPoisById() throws Exception {
        CollectEntityDao dao = db.collectEntityData();
        POISearchResult poi = new POISearchResult();
        poi.setUid("p1");
        poi.setName("翠湖宾馆");
        CollectEntity entity = new CollectEntity(poi);
        AppDriver.await(c -> dao.insertEntities(Collections.singletonList(entity), c));
        assertEquals("翠湖宾馆", AppDriver.<CollectEntity>await(c -> dao.queryCollectEntityById("p1", c)).getName());
        // Asks for p1 and p2 where only p1 exists, which yields one entity because unknown ids are
        // skipped.
        assertEquals(1, AppDriver.<List<CollectEntity>>await(c -> dao.queryCollectEntitiesByIds(Arrays.asList("p1", "p2"), c)).size());
        AppDriver.await(c -> dao.deleteEntities(Collections.singletonList(entity), c));
        assertNull(AppDriver.await(c -> dao.queryCollectEntityById("p1", c)));
    }
}
