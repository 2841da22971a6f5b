package com.brateto.m8;

import com.brateto.m8.coins.entity.CoinPileEntity;
import com.brateto.m8.mount.entity.MountEntity;
import com.brateto.m8.npc.NpcBehavior;
import com.brateto.m8.npc.entity.NpcEntity;
import com.brateto.m8.quest.entity.QuestCollectibleEntity;
import com.brateto.m8.quest.model.QuestCollectibleType;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registration happens in the static initializers below the first time this class is loaded.
 * ModEntities.initialize() in AshenFallCommon forces that load at a fixed point. Static fields
 * initialize in textual order, so each key must stay above the field that uses it.
 */
public class ModEntities {

    /**
     * The same key is passed to method_5905 below, so both name one id. The "brateto" namespace is
     * written out here instead of being taken from AshenFall.MOD_ID.
     */
    private static final class_5321<class_1299<?>> COIN_PILE_KEY = class_5321.method_29179(
        class_7924.field_41266,
        class_2960.method_60655("brateto", "coin_pile")
    );

    public static final class_1299<CoinPileEntity> COIN_PILE =
        class_2378.method_39197(
            class_7923.field_41177,
            COIN_PILE_KEY,
            class_1299.class_1300.<CoinPileEntity>method_5903(CoinPileEntity::new, class_1311.field_17715)
                .method_17687(0.75f, 0.25f)
                .method_27299(8)
                .method_5905(COIN_PILE_KEY)
        );

    /**
     * Creates a coin pile entity at the given position.
     *
     * @param level  the level to create the entity in
     * @param amount the desired amount of coins in the pile
     */
    public static CoinPileEntity spawnCoinPileEntity(
            class_1937 level,
            double x, double y, double z,
            int amount) {
        // The same x, y and z go to method_5814 and setSpawn, so the recorded spawn point starts
        // equal to the entity's position.
        CoinPileEntity entity = new CoinPileEntity(COIN_PILE, level);
        entity.method_5814(x, y, z);
        entity.setCoinAmount(amount);
        entity.setSpawn(x, y, z);
        return entity;
    }

    private static final class_5321<class_1299<?>> QUEST_COLLECTIBLE_KEY = class_5321.method_29179(
        class_7924.field_41266,
        class_2960.method_60655("brateto", "quest_collectible")
    );

    public static final class_1299<QuestCollectibleEntity> QUEST_COLLECTIBLE =
        class_2378.method_39197(
            class_7923.field_41177,
            QUEST_COLLECTIBLE_KEY,
            class_1299.class_1300.<QuestCollectibleEntity>method_5903(QuestCollectibleEntity::new, class_1311.field_17715)
                .method_17687(0.5f, 0.5f)
                .method_27299(8)
                .method_5905(QUEST_COLLECTIBLE_KEY)
        );

    /**
     * Creates a quest collectible entity at the given position.
     *
     * @param level   the level to create the entity in
     * @param type    collectible type
     * @param title   display title
     * @param content display content
     */
    public static QuestCollectibleEntity spawnQuestCollectibleEntity(
            class_1937 level,
            double x, double y, double z,
            QuestCollectibleType type,
            String title,
            String content) {
        QuestCollectibleEntity entity = new QuestCollectibleEntity(QUEST_COLLECTIBLE, level);
        entity.method_5814(x, y, z);
        return entity;
    }

    private static final class_5321<class_1299<?>> NPC_KEY = class_5321.method_29179(
        class_7924.field_41266,
        class_2960.method_60655("brateto", "npc")
    );

    public static final class_1299<NpcEntity> NPC =
        class_2378.method_39197(
            class_7923.field_41177,
            NPC_KEY,
            class_1299.class_1300.<NpcEntity>method_5903(NpcEntity::new, class_1311.field_17715)
                .method_17687(0.6f, 1.8f)
                .method_27299(10)
                .method_5905(NPC_KEY)
        );

    /**
     * Creates an NPC entity at the given position.
     *
     * @param level        the level to create the entity in
     * @param x / y / z    spawn position
     * @param texturePath  texture path of the NPC
     * @param behavior     interaction behavior
     */
    public static NpcEntity spawnNpcEntity(
            class_1937 level,
            double x, double y, double z,
            String texturePath,
            NpcBehavior behavior) {
        // The texture path and behavior are applied to the new instance before it is returned. The
        // caller receives a configured entity.
        NpcEntity entity = new NpcEntity(NPC, level);
        entity.method_5814(x, y, z);
        entity.setTexturePath(texturePath);
        entity.applyBehavior(behavior);
        return entity;
    }

    private static final class_5321<class_1299<?>> MOUNT_KEY = class_5321.method_29179(
        class_7924.field_41266,
        class_2960.method_60655("brateto", "mount")
    );

    /**
     * MOUNT passes class_1311.field_6294 to method_5903. The other three types pass field_17715.
     */
    public static final class_1299<MountEntity> MOUNT =
        class_2378.method_39197(
            class_7923.field_41177,
            MOUNT_KEY,
            class_1299.class_1300.<MountEntity>method_5903(
                    MountEntity::new,
                    class_1311.field_6294
                )
                .method_17687(1.2f, 1.6f)
                .method_27299(10)
                .method_5905(MOUNT_KEY)
        );

    public static MountEntity spawnMountEntity(
            class_1937 level,
            double x, double y, double z,
            String modelKey, String skin) {
        // modelKey and skin are stored as given, before the entity is returned.
        MountEntity entity =
            new MountEntity(MOUNT, level);
        entity.method_5814(x, y, z);
        entity.setModelKey(modelKey);
        entity.setSkin(skin);
        return entity;
    }

    /** Called from AshenFallCommon to trigger static registration. */
    public static void initialize() {
        // Static fields above are already initialized when ModEntities is first referenced.
        // This method exists to make the registration intent explicit in AshenFallCommon.
    }
}
