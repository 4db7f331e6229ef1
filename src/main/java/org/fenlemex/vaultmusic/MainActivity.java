/*
 * Plays 24 bundled tracks in random order from a four-button screen, sharing one static
 * MediaPlayer and the current title with SongListActivity. The first Play press starts a
 * CountDownTimer that checks every 100 ms; a tick that finds the player stopped, not paused and
 * started loads and starts another random track. Random() releases the old player before creating
 * the next one, and SongListActivity does the same when a title is picked. onResume redraws the
 * title, because SongListActivity can replace the static player and title while this screen is
 * hidden.
 */
package org.fenlemex.vaultmusic;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener{
	ImageButton PlayButton;
	ImageButton PauseButton;
	ImageButton NextButton;
	ImageButton MoreButton;
	TextView SongView;
	/**
	 * Set by the first Play press and never cleared afterwards; the timer only auto-advances while
	 * it is true.
	 */
	boolean isStarted = false;
	/**
	 * True after Pause, cleared by Play, Next, or onResume while playing. A paused player also
	 * reports not playing, so this flag is what stops a tick from treating a pause as a finished
	 * track.
	 */
	boolean isPaused = false;
	/**
	 * Static so SongListActivity can write the picked title, which onResume then shows.
	 */
	public static String SongStr = "Nothing";
	int track;
	/**
	 * Static and shared: Random() and SongListActivity.SongSelect both release it and assign a new
	 * instance, so any reference kept from before a swap points at a released player.
	 */
	public static MediaPlayer mplayer;
	public static NotificationManager mNotifyMgr;
	public static final int NOTIFY_ID = 101;
	/**
	 * Index track-1 gives the title of R.raw.trackN, so this order must match the raw resources
	 * and SongListActivity's copy.
	 */
	String[] Songs = { 
			"Radiation Storm", "Industrial Junk", "Khans Of The New California", "Metallic Monks", "Follower's Credo",
    		"Vats Of Goo", "A Trader's Life", "Moribund World", "The Vault Of The Future", "Second Chance",
    		"City Of The Dead", "Underground Trouble", "City Of Lost Angels", "Flame Of The Ancient World", "Many Contrasts",
    		"Gold Slouch", "My Chrysalis Highwayman", "Beyond The Canyon", "Biggest Little City In The World", "Dream Town",
    		"California Revisited", "All-Clear Signal", "Acolytes Of The New God", "Desert Wind"
    }; 
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.player_menu);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// An empty player, so isPlaying, reset and release can be called before any track is
		// loaded.
		mplayer = new MediaPlayer();
		track =  1;
        PlayButton = findViewById(R.id.playButton);
        PauseButton = findViewById(R.id.pauseButton);
        NextButton = findViewById(R.id.nextButton);
        MoreButton = findViewById(R.id.moreButton);
        SongView = findViewById(R.id.songView);
        PlayButton.setOnClickListener(this);
		PauseButton.setOnClickListener(this);
		NextButton.setOnClickListener(this);
		MoreButton.setOnClickListener(this);
		mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows "Nothing" at start, or the track picked in SongListActivity on return.
		SongView.setText(SongStr);
		// A track picked there is playing, so an earlier pause no longer holds.
		if(mplayer.isPlaying()) isPaused = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer != null) timer.cancel();
		// The player made in onCreate holds no track until Play, Next or a pick, and can't be stopped.
		if(mplayer.isPlaying()) mplayer.stop();
		mplayer.reset();
		mplayer.release();
		
	}
	 private CountDownTimer timer;
	 /**
	  * Cancels any earlier timer first, so only one is ever ticking. Play passes 999999999 ms with
	  * 100 ms ticks, about 11.6 days of checks ten times a second. onFinish does nothing, so
	  * auto-advance stops once that runs out.
	  */
	 public void startTimer(int millisInFuture, int countDownInterval){
		 if(timer != null) timer.cancel();
		 timer = new CountDownTimer(millisInFuture, countDownInterval){
			 public void onTick(long millisUntilFinished){
				 // Move on to another random track once the current one has ended
				 if(!mplayer.isPlaying() && !isPaused && isStarted){
					 Random();
					 mplayer.start();
				 }
			 }
			 public void onFinish(){}
		 }
		 .start();
	 }
	 
	public void Random(){
		// nextInt(24) gives 0 to 23, so track is 1 to 24. For example, 0 becomes track 1, which
		// loads R.raw.track1 and Songs[0], "Radiation Storm".
		track = new Random().nextInt(24) + 1;
		// The old player is reset and released before the field is overwritten. MediaPlayer.create
		// returns an already prepared player, so callers can start() it directly.
		mplayer.reset();
		mplayer.release();
		if(track == 1){
    		mplayer=MediaPlayer.create(this,R.raw.track1);
    		SongStr = Songs[track-1];
    	}
    	if(track == 2){
    		mplayer=MediaPlayer.create(this,R.raw.track2);
    		SongStr = Songs[track-1];
    	}
    	if(track == 3){
    		mplayer=MediaPlayer.create(this,R.raw.track3);
    		SongStr = Songs[track-1];
    	}
    	if(track == 4){
    		mplayer=MediaPlayer.create(this,R.raw.track4);
    		SongStr = Songs[track-1];
    	}
    	if(track == 5){
    		mplayer=MediaPlayer.create(this,R.raw.track5);
    		SongStr = Songs[track-1];
    	}
    	if(track == 6){
    		mplayer=MediaPlayer.create(this,R.raw.track6);
    		SongStr = Songs[track-1];
    	}
    	if(track == 7){
    		mplayer=MediaPlayer.create(this,R.raw.track7);
    		SongStr = Songs[track-1];
    	}
    	if(track == 8){
    		mplayer=MediaPlayer.create(this,R.raw.track8);
    		SongStr = Songs[track-1];
    	}
    	if(track == 9){
    		mplayer=MediaPlayer.create(this,R.raw.track9);
    		SongStr = Songs[track-1];
    	}
    	if(track == 10){
    		mplayer=MediaPlayer.create(this,R.raw.track10);
    		SongStr = Songs[track-1];
    	}
    	if(track == 11){
    		mplayer=MediaPlayer.create(this,R.raw.track11);
    		SongStr = Songs[track-1];
    	}
    	if(track == 12){
    		mplayer=MediaPlayer.create(this,R.raw.track12);
    		SongStr = Songs[track-1];
    	}
    	if(track == 13){
    		mplayer=MediaPlayer.create(this,R.raw.track13);
    		SongStr = Songs[track-1];
    	}
    	if(track == 14){
    		mplayer=MediaPlayer.create(this,R.raw.track14);
    		SongStr = Songs[track-1];
    	}
    	if(track == 15){
    		mplayer=MediaPlayer.create(this,R.raw.track15);
    		SongStr = Songs[track-1];
    	}
    	if(track == 16){
    		mplayer=MediaPlayer.create(this,R.raw.track16);
    		SongStr = Songs[track-1];
    	}
    	if(track == 17){
    		mplayer=MediaPlayer.create(this,R.raw.track17);
    		SongStr = Songs[track-1];
    	}
    	if(track == 18){
    		mplayer=MediaPlayer.create(this,R.raw.track18);
    		SongStr = Songs[track-1];
    	}
    	if(track == 19){
    		mplayer=MediaPlayer.create(this,R.raw.track19);
    		SongStr = Songs[track-1];
    	}
    	if(track == 20){
    		mplayer=MediaPlayer.create(this,R.raw.track20);
    		SongStr = Songs[track-1];
    	}
    	if(track == 21){
    		mplayer=MediaPlayer.create(this,R.raw.track21);
    		SongStr = Songs[track-1];
    	}
    	if(track == 22){
    		mplayer=MediaPlayer.create(this,R.raw.track22);
    		SongStr = Songs[track-1];
    	}
    	if(track == 23){
    		mplayer=MediaPlayer.create(this,R.raw.track23);
    		SongStr = Songs[track-1];
    	}
    	if(track == 24){
    		mplayer=MediaPlayer.create(this,R.raw.track24);
    		SongStr = Songs[track-1];
    	}
    	// Only loads the track; starting it is left to the caller (Play, Next or the timer).
    	SongView.setText(SongStr);
    	Toast.makeText(MainActivity.this, SongStr + " playing", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) { 
    		case R.id.playButton:

    			// Only the first Play starts the timer and loads a track. Later presses resume
    			// whatever player is current, including one picked in the song list.
    			if(!isStarted){
    				isStarted = true;
    				startTimer(999999999, 100);
    				Random();
                }
    			mplayer.start();
    			isPaused = false;
                break; 
    		case R.id.pauseButton:
    			// This flag is what keeps timer ticks from loading a new track while playback is
    			// paused.
    			isPaused = true;
    			if(mplayer.isPlaying()) mplayer.pause();
	            break; 
    		case R.id.nextButton:
    			// Next also works before Play. It loads and starts a track but does not set
    			// isStarted or start the timer, so that track won't advance by itself when it
    			// ends.
    			Random();
    			mplayer.start();
    			isPaused = false;
	            break; 
    		// This activity stays underneath. The picked track and title come back through the
    		// static fields when onResume runs on return.
    		case R.id.moreButton:
    			Intent intent = new Intent();
    			intent.setClass(this, SongListActivity.class);
    			startActivity(intent);
	    } 
    }
	
}
