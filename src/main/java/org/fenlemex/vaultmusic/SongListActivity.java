/*
 * Shows the 24 track titles in a list, and when one is tapped, replaces MainActivity's static
 * player with that track and starts it. Tapped position p maps to track p+1 and title Songs[p], so
 * this array must keep the same order as MainActivity's copy and as the raw resources track1 to
 * track24. Writing MainActivity.SongStr lets MainActivity show the new title in onResume when the
 * user goes back.
 */
package org.fenlemex.vaultmusic;

import android.app.ListActivity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class SongListActivity extends ListActivity {
	
    /**
     * Same titles in the same order as MainActivity.Songs. They fill the list rows and supply the
     * title written to MainActivity.SongStr.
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
        
        // Each row is inflated from R.layout.music_menu, with the title placed in the view
        // R.id.label. Row order follows this array.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.music_menu, R.id.label, Songs);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter returns the same string as Songs[position]; it is used here only for the
        // toast.
        String item = (String) getListAdapter().getItem(position);
        Toast.makeText(this, item + " selected", Toast.LENGTH_SHORT).show();
        // List positions start at 0 while track numbers start at 1. Tapping the first row
        // (position 0) plays track 1, "Radiation Storm".
        SongSelect(position+1);
    }
    
    /**
     * Unlike MainActivity.Random(), this starts playback itself. It does not set MainActivity's
     * isStarted, so tracks only advance on their own if Play was pressed earlier. A number outside
     * 1 to 24 matches no branch: the current player is released, not replaced, and start() is still
     * called on it.
     */
    public void SongSelect(int track){
    	// Frees whatever player MainActivity currently holds, whether from onCreate, Random() or
    	// an earlier pick, before the field is given a new one.
    	MainActivity.mplayer.reset();
    	MainActivity.mplayer.release();
    	// Each branch loads raw resource trackN and the title at index N-1. For track 7, that is
    	// R.raw.track7 and Songs[6], "A Trader's Life".
    	if(track == 1){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track1);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 2){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track2);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 3){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track3);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 4){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track4);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 5){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track5);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 6){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track6);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 7){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track7);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 8){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track8);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 9){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track9);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 10){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track10);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 11){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track11);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 12){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track12);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 13){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track13);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 14){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track14);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 15){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track15);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 16){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track16);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 17){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track17);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 18){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track18);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 19){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track19);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 20){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track20);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 21){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track21);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 22){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track22);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 23){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track23);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	if(track == 24){
    		MainActivity.mplayer=MediaPlayer.create(this,R.raw.track24);
    		MainActivity.SongStr = Songs[track-1];
    	}
    	// MediaPlayer.create returns an already prepared player, so start() can follow at once.
    	// MainActivity's timer reads this same static field on each tick, so it sees the new
    	// player.
    	MainActivity.mplayer.start();
    }
}
