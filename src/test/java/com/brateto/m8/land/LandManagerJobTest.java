/*
 * Drives LandManager against a temporary config folder. Added sections are written to
 * brateto/land_sections.json there, and a new manager reads them back. The test then checks
 * lookups, the three JSON forms, outside edits, malformed files and a blocked folder. Managers
 * share the one file, and reloadIfChanged is how one manager learns of another's writes. The
 * config folder is a static setting on the loader, so it is cleared after each test.
 */
package com.brateto.m8.land;

import static org.junit.jupiter.api.Assertions.*;

import com.brateto.m8.land.model.LandManager;
import com.brateto.m8.land.model.LandSection;
import com.brateto.m8.land.model.LandSectionType;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Driver;

/** JOBS 25: the land model as the larger program's server side calls it (new LandManager() on the config dir). */
class LandManagerJobTest {
    static final String OW = "minecraft:overworld";

    @TempDir Path config;

    @AfterEach
    void restoreConfigDir() {
        // Clears the loader's static config folder, which would otherwise still point at this
        // test's temporary folder.
        FabricLoader.setConfigDir(null);
    }

    /**
     * Builds a square from x0 to x1 on both x and z. For example, 0 and 20 give corners (0,0),
     * (20,0), (20,20) and (0,20).
     */
    static LandSection square(String name, LandSectionType type, int x0, int x1, int minY, int maxY) {
        return new LandSection(UUID.randomUUID(), name, type, OW, List.of(new LandSection.Vertex(x0, x0),
                new LandSection.Vertex(x1, x0), new LandSection.Vertex(x1, x1), new LandSection.Vertex(x0, x1)), minY, maxY);
    }

    Path file() {
        return config.resolve("brateto").resolve("land_sections.json");
    }

    @Test
    void landManagerSavesLoadsReloadsAndAnswersLookups() throws Exception {
        Driver d = Driver.session(class_1934.field_9216 /* adventure */);
        FabricLoader.setConfigDir(config);
        // A manager built with no file starts empty and does not create the file.
        LandManager first = new LandManager();
        assertTrue(first.all().isEmpty());
        assertFalse(Files.exists(file()));

        LandSection town = square("Ashford", LandSectionType.SETTLEMENT, 0, 20, 0, 50);
        LandSection house = square("Old Mill", LandSectionType.HOUSE, 4, 10, 0, 10);
        house.owners.add(d.uuid);
        LandSection pond = square("Pond", LandSectionType.FISHING, 5, 6, 0, 10);
        // The pond's single packed xyz cell at (5,5,5) makes that one block its whole footprint.
        pond.xyzCells = Set.of(new class_2338(5, 5, 5).method_10063());
        // Each add writes the file, which the next line reads with no separate save call.
        first.add(town);
        first.add(house);
        first.add(pond);

        String saved = Files.readString(file());
        assertTrue(saved.contains("\n  {"), "pretty printed");
        assertTrue(saved.contains("\"id\": \"" + house.id + "\""), "UUIDs as strings");

        LandManager second = new LandManager();
        // A fresh manager returns the sections in the order they were added.
        assertEquals(List.of(town.id, house.id, pond.id), second.all().stream().map(s -> s.id).toList());
        LandSection loadedHouse = second.byId(house.id);
        assertEquals("Old Mill", loadedHouse.name);
        assertEquals(LandSectionType.HOUSE, loadedHouse.type);
        assertEquals(Set.of(d.uuid), loadedHouse.owners);

        // Lookups on the loaded data.
        assertSame(loadedHouse, second.byName("OLD MILL"));
        // resolve accepts either a name in any case or a UUID string. An unknown UUID gives null.
        assertSame(loadedHouse, second.resolve("old mill"));
        assertSame(loadedHouse, second.resolve(house.id.toString()));
        assertNull(second.resolve(UUID.randomUUID().toString()));
        class_2338 inAll = new class_2338(5, 5, 5);
        // (5,5,5) lies in the town, the house and the pond. The plain lookup returns the house as
        // the smallest and passes over the fishing overlay, which is found only when its type is
        // named.
        assertEquals(house.id, second.innermostAt(OW, inAll).id, "smallest, fishing overlay skipped");
        assertEquals(pond.id, second.innermostAt(OW, inAll, LandSectionType.FISHING).id);
        assertEquals(town.id, second.innermostAt(OW, new class_2338(15, 40, 15)).id);
        // y 51 is one above the town's maxY of 50, so no section is found.
        assertNull(second.innermostAt(OW, new class_2338(15, 51, 15)));
        assertNull(second.innermostAt("minecraft:the_nether", inAll));

        // JSON forms: full keeps xyzCells; sync drops them; public sync drops secret sections.
        assertTrue(second.toJson().contains("xyzCells"));
        String sync = second.toSyncJson();
        assertFalse(sync.contains("xyzCells"));
        assertTrue(sync.contains(pond.id.toString()));
        String pub = second.toPublicSyncJson();
        assertFalse(pub.contains(pond.id.toString()));
        assertTrue(pub.contains(town.id.toString()) && pub.contains(house.id.toString()));
        // The public form holds only two sections because the fishing pond is secret.
        assertEquals(2, LandManager.fromJson(pub).all().size());

        // Outside edit dropping the house: reported as removed and forgotten.
        JsonArray arr = JsonParser.parseString(saved).getAsJsonArray();
        // Index 1 is the house, since the file keeps the order of adding.
        arr.remove(1);
        Files.writeString(file(), arr.toString());
        // reloadIfChanged returns the set of ids that the outside edit removed. It returns null
        // once the file is unchanged.
        assertEquals(Set.of(house.id), second.reloadIfChanged());
        assertNull(second.byId(house.id));
        assertNull(second.reloadIfChanged(), "no change since");

        // The manager's own save is not an outside change; another manager sees it as one.
        second.add(square("Quarry", LandSectionType.MINE, 30, 40, 0, 60));
        // The first manager still holds the house. Reading the quarry save, it reports the house
        // as dropped and picks up the quarry.
        assertNull(second.reloadIfChanged());
        assertEquals(Set.of(house.id), first.reloadIfChanged());
        assertNotNull(first.byName("quarry"));

        // Malformed file: a running manager keeps its data; a new one quarantines and starts empty.
        Files.writeString(file(), "[{\"id\": ");
        // The running manager keeps the town, pond and quarry it already held.
        assertNull(second.reloadIfChanged());
        assertEquals(3, second.all().size());
        // A new manager moves the unreadable file aside under a broken- name, with its content
        // unchanged, and starts empty.
        LandManager third = new LandManager();
        assertTrue(third.all().isEmpty());
        assertFalse(Files.exists(file()));
        try (Stream<Path> aside = Files.list(file().getParent())) {
            List<Path> broken = aside.filter(p -> p.getFileName().toString().startsWith("land_sections.json.broken-")).toList();
            assertEquals(1, broken.size());
            assertEquals("[{\"id\": ", Files.readString(broken.get(0)));
        }
    }

    @Test
    void loadSkipsIdlessEntriesAndSurvivesBadIdsAndFailedSaves() throws Exception {
        Driver.session(class_1934.field_9216 /* adventure */);
        FabricLoader.setConfigDir(config);
        UUID id = UUID.randomUUID();
        Files.createDirectories(file().getParent());
        // Four entries: a null, one with no id, and two that share an id. The later of the two
        // wins, and its null owners become an empty set.
        Files.writeString(file(), "[null, {\"name\": \"no id\"}, {\"id\": \"" + id + "\", \"name\": \"a\"},"
                + " {\"id\": \"" + id + "\", \"name\": \"b\", \"owners\": null}]");
        LandManager m = new LandManager();
        assertEquals(1, m.all().size());
        assertEquals("b", m.byId(id).name, "later duplicate wins");
        assertTrue(m.byId(id).owners.isEmpty());

        // A bad UUID string is an unreadable file too: set aside, empty start.
        Files.writeString(file(), "[{\"id\": \"not-a-uuid\", \"name\": \"x\"}]");
        assertTrue(new LandManager().all().isEmpty());
        assertFalse(Files.exists(file()));

        // The config folder is blocked by a file: nothing loads, a save fails quietly, memory keeps the section.
        Path other = Files.createDirectories(config.resolve("other"));
        Files.writeString(other.resolve("brateto"), "not a folder");
        FabricLoader.setConfigDir(other);
        LandManager stuck = new LandManager();
        LandSection s = square("Stuck", LandSectionType.HOUSE, 0, 4, 0, 4);
        stuck.add(s);
        assertSame(s, stuck.byName("stuck"));
        assertNull(stuck.reloadIfChanged());
    }
}
