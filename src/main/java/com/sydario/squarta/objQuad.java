package com.sydario.squarta;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * A textured quad, 2 units tall and 2 * half_w wide around the origin, with one texture for each
 * frame. The eye looks down +z, so +x is the screen's left: the texture is mirrored to match.
 */
abstract class objQuad {

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private HashMap<String, Integer> textures = new HashMap<String, Integer>();

	objQuad(float half_w) {
		vertexBuffer = MakeBuffer(new float[] {-half_w, -1f, 0f, half_w, -1f, 0f, -half_w, 1f, 0f, half_w, 1f, 0f});
		textureBuffer = MakeBuffer(new float[] {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f});
	}

	private static FloatBuffer MakeBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	// Makes the texture of one frame from the drawable of that name.
	void LoadFrame(GL10 gl, Context context, Object frame, String drawable) {
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		Resources resources = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(drawable, "drawable", context.getPackageName()));
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		textures.put(String.valueOf(frame), id[0]);
	}

	// Draws the quad with the texture of the frame; a frame never loaded draws nothing.
	void DrawFrame(GL10 gl, Object frame) {
		Integer id = textures.get(String.valueOf(frame));
		if (id == null) return;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glFrontFace(GL10.GL_CW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
