/*
 * Checks two audio paths. SoundPlayer plays a raw resource on a MediaPlayer unless the Sound
 * preferences say Mute. The menu's audio object must name any asset it cannot open in the
 * exception it throws.
 */
package com.valranor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valranor.modle.SoundPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void soundPlaysOnlyWhenNotMuted() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports 100 ms of media and no preparation delay, so each player prepares
        // at once and ends after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Collects each MediaPlayer's shadow in the order the players are made, so the first three
        // SoundPlayers' players sit at indexes 0, 1 and 2.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context app = RuntimeEnvironment.getApplication();

        app.getSharedPreferences("Sound", 0).edit().putBoolean("Mute", true).commit();
        new SoundPlayer(app, R.raw.bubbleclick).playSound();
        // Muted, the player is prepared but never started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());

        app.getSharedPreferences("Sound", 0).edit().putBoolean("Mute", false).commit();
        new SoundPlayer(app, R.raw.bubbleclick).playSound();
        // Unmuted, the same call starts the player.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // A second play after the first has ended and let its player go.
        SoundPlayer again = new SoundPlayer(app, R.raw.bubbleclick);
        // As on a device, a call that the player's state does not allow throws.
        players.get(2).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        again.playSound();
        // 200 ms is past the 100 ms length, so the first play has run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once the sound has ended, its player is released, which is the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
        // With ASSERT set, any call on the released player would throw, so this second play passes
        // only if it leaves that player alone.
        again.playSound();
    }

    @Test
    public void audioNamesTheAssetItCannotOpen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        try {
            // These assets are not found here, so both loaders must throw, and each message must
            // name its file.
            menu.audio.newMusic("theme.ogg");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("theme.ogg"));
        }
        try {
            menu.audio.newSound("pop.ogg");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("pop.ogg"));
        }
    }
}
