/*
 * Hosts the game's OpenGL view and turns touches into state on the shared GameRenderer, which its
 * render thread reads. While ads are in error, each lift is treated as an ad tap and the event
 * goes no further. When a question is shown, a tap in one box shows an ad and the event is still
 * handled as a game touch. A press picks one of two rows, a drag scrolls that row, and a lift with
 * no real drag posts the tap position for the renderer.
 */
package com.sydario.squarta;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameView extends GLSurfaceView {

	
	GameRenderer gRenderer;
	GameActivity activity;
	
	int current_x;
	int down_x, down_y;
	boolean down_shift1;
	boolean down_shift2;
	boolean moved;
	boolean validmove;
	float shift_start;
	
	public GameView(Context context) {
		super(context);
		// Set the renderer
		gRenderer = new GameRenderer(context);
		setRenderer(gRenderer);
		// The context must be a GameActivity or this cast throws; the activity is also given the
		// renderer.
		activity = (GameActivity)context;
		activity.gRenderer = gRenderer;
	}
	
	// Set save/load feat
	public void onGameDestroy(){
		// Stores the elapsed game time and a resume flag in the activity's save data.
		activity.gamesave.GameSetGAMETIME(gRenderer.game_time);
		activity.gamesave.GameSetRESUME(true);
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		// This branch returns early, so neither drags nor taps reach the game while ads are in
		// error.
		if ( _AdManager.adsError == true ){
			
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) {
				case MotionEvent.ACTION_UP:
					int x = (int) event.getX();

					// Only lifts on the right half open a store page, chosen by show_ad; lifts on
					// either half load the next ad.
					if ( x > gRenderer.width / 2 ) {
						
						if ( _AdManager.show_ad == 1)
							activity.CulacchioStore();
						else if ( _AdManager.show_ad == 2)
							activity.MachiavelliStore();
						else if ( _AdManager.show_ad == 3)
							activity.GinRummyStore();
						else if ( _AdManager.show_ad == 4)
							activity.GolfSolitaireStore();
						else if ( _AdManager.show_ad == 100)
							activity.PencilPastelStore();
						else if ( _AdManager.show_ad == 101)
							activity.DailyMazeStore();
						
					}
					
					_AdManager.mLoadNextAd(100);
					break;					
			}
			return true;
			
		} else if ( gRenderer.question == 1 ){
			
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) {
			case MotionEvent.ACTION_UP:
				// The box spans height/2 to 3·height/4 vertically and width/2−height/4 to width/2
				// horizontally; at 1920×1080, x is in (690, 960) and y is in (540, 810).
				if ( (int) event.getY() > gRenderer.height / 2 && (int) event.getY() < gRenderer.height / 4 * 3 && (int) event.getX() > gRenderer.width / 2 - gRenderer.height / 4 && (int) event.getX() < gRenderer.width / 2)
					_AdManager.mShowAd();
				break;
			}
		}
		
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				down_x = (int) event.getX();
				down_y = (int) event.getY();
				down_shift1 = false;
				down_shift2 = false;
				moved = false;
				validmove = false;
				
				// A press counts if it is outside the top and bottom car_h/2 bands, or inside the
				// bottom band but clear of an ico_s-wide strip at each side.
				if ( ( down_y > gRenderer.car_h / 2 && down_y < gRenderer.height - gRenderer.car_h / 2 ) || ( down_x > gRenderer.ico_s && down_x < gRenderer.width - gRenderer.ico_s && down_y > gRenderer.height - gRenderer.car_h / 2 ) ) {
					
					validmove = true;
					
					// Above the bottom band the top row (shift1) scrolls; inside it, the bottom
					// row (shift2) scrolls.
					if ( (int) event.getY() < gRenderer.height - gRenderer.car_h / 2 ){
						down_shift1 = true;
						shift_start = gRenderer.shift1;
					}else{
						down_shift2 = true;
						shift_start = gRenderer.shift2;
					}
				}
				break;
				
				
		case MotionEvent.ACTION_MOVE:
			// Drags are ignored while action codes are pending or a question is up.
			if (gRenderer.actioncodes.equals("") && gRenderer.question == 0 && validmove==true) {
				
				current_x = (int) event.getX();

				if(down_shift1==true){
   				
					// Dividing and multiplying by _car_t_base cancels, so the shift is the pixel
					// distance × 2/(scale·height). Dragging left 100 px with scale 1 and height
					// 1000 adds 0.2.
					if ( down_x - current_x > 0 )
						gRenderer.shift1 = shift_start + (float)Math.abs(down_x - current_x) / gRenderer._car_t_base * gRenderer._car_t_base * 1 * 2 * (1/gRenderer.scale_gioco) / gRenderer.height;
					else
						gRenderer.shift1 = shift_start + (float)Math.abs(down_x - current_x) / gRenderer._car_t_base * gRenderer._car_t_base * -1 * 2 * (1/gRenderer.scale_gioco) / gRenderer.height;
					
					// A drag of more than one card width marks the gesture as a move, so the lift
					// posts no tap.
					if ( Math.abs(down_x - current_x) > gRenderer._car_t_base )
						moved=true;

					
   				} else {
   					
   					if ( down_x - current_x > 0 )
   						gRenderer.shift2 = shift_start + (float)Math.abs(down_x - current_x) / gRenderer.car_t_cpu * gRenderer.car_t_cpu * 1 * 2 * (1/gRenderer.scale_carta) / gRenderer.height;
   					else
   						gRenderer.shift2 = shift_start + (float)Math.abs(down_x - current_x) / gRenderer.car_t_cpu * gRenderer.car_t_cpu * -1 * 2 * (1/gRenderer.scale_carta) / gRenderer.height;
					
   					if ( Math.abs(down_x - current_x) > gRenderer.car_t_cpu )
   						moved=true;
   					
   				}

   				}

			break;
			
		case MotionEvent.ACTION_UP:
			
			// The renderer resets touchX and touchY to −1 once it takes a tap; until then, new
			// taps are dropped.
			if (gRenderer.touchX == -1 && gRenderer.touchY == -1 && moved==false) {
				
				// A small drag that stayed under the threshold snaps its row back to where it
				// started.
				if (down_shift1==true)
					gRenderer.shift1 = shift_start;
				else if (down_shift2==true)
					gRenderer.shift2 = shift_start;
				 
				 // The ad is chosen before the tap is posted, while the render thread cannot yet
				 // have taken it and started the next hand.
				 if (gRenderer.game_over==true){
					 if(gRenderer.GetTouchID((int) event.getX(),(int) event.getY())!=999 && gRenderer.GetTouchID((int) event.getX(),(int) event.getY())!=997 && gRenderer.GetTouchID((int) event.getX(),(int) event.getY())!=995 && gRenderer.deal_round % 2 == 0)
			     	   _AdManager.mShowAd();
				 }
					
				gRenderer.touchX   = (int) event.getX();
				gRenderer.touchY   = (int) event.getY();
				
				// After this point the render-thread runs asynchronous,
				// and reads the x, y position asynchronously
			}

			break;
		}

		return true;
	}
}
