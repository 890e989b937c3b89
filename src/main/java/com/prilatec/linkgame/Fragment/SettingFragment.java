/*
 * Settings panel with a switch for background music and a close button. The switch starts in the
 * shared music manager's current state; toggling it starts or pauses playback, and the close
 * button removes this fragment.
 */
package com.prilatec.linkgame.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.prilatec.linkgame.Music.BackgroundMusicManager;
import com.prilatec.linkgame.R;

/** 设置面板：背景音乐开关 */
public class SettingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        // BackgroundMusicManager.getInstance gets the music manager that the switch both reads and
        // controls.
        BackgroundMusicManager music = BackgroundMusicManager.getInstance(requireContext());
        Switch switchMusic = v.findViewById(R.id.switch_music);
        // The initial state is set before the listener is attached, so restoring the switch does
        // not start or pause the music.
        switchMusic.setChecked(music.isBackgroundMusicPlaying());
        switchMusic.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // Turning the switch on starts the bg_music track; turning it off calls pause.
                music.playBackgroundMusic(R.raw.bg_music, true);
            } else {
                music.pauseBackgroundMusic();
            }
        });
        v.findViewById(R.id.button_close).setOnClickListener(c ->
                getParentFragmentManager().beginTransaction().remove(this).commit());
        return v;
    }
}
