/*
 * Robolectric tests of CardListAdapter inside a RecyclerView on a plain Activity. setUp hosts the
 * RecyclerView, and show builds an adapter with Glide and a resizable copy of the cards, then lays
 * it out so every row becomes a child. cell finds a view in the row at a given position. The tests
 * cover the decrypted card image with its "X" count label, the placeholder for a zero count, the
 * position passed on a tap, and how rows follow delete, add and clear.
 */
package com.brivirio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirio.data.CardData;
import com.brivirio.signle.delicious.R;
import com.brivirio.util.UDefine;
import com.brivirio.util.Util;
import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardListAdapterTest {

	private Activity activity;
	private RecyclerView recyclerView;

	@Before
	public void setUp() {
		// setup brings the activity to resumed, so the RecyclerView can be attached and measured.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		recyclerView = new RecyclerView(activity);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		activity.setContentView(recyclerView);
	}

	private static CardData card(int count, String image) {
		CardData data = new CardData();
		data.nUse_Count = count;
		data.strImage = image;
		return data;
	}

	private CardListAdapter show(CardData... cards) {
		// An ArrayList copy gives a resizable list; Arrays.asList alone can neither grow nor
		// shrink.
		CardListAdapter adapter = new CardListAdapter(activity, Glide.with(activity), new ArrayList<>(Arrays.asList(cards)));
		recyclerView.setAdapter(adapter);
		// A RecyclerView makes no child rows until it is measured and laid out.
		layout();
		return adapter;
	}

	private void layout() {
		// The exact 480 by 2000 size is tall enough for the few rows used here, so every row is
		// bound at once.
		recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		recyclerView.layout(0, 0, 480, 2000);
	}

	private View cell(int position, int id) {
		// The child index equals the adapter position only because nothing has scrolled.
		return recyclerView.getChildAt(position).findViewById(id);
	}

	@Test
	public void showsDecryptedImageWithCountOrPlaceholder() throws Exception {
		// A 20x40 picture is saved as PNG, encrypted with the app's cipher and written into the
		// gacha folder, so the adapter can read it back through the same decryption.
		Bitmap bitmap = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		File folder = new File(UDefine.GACHA_PATH(activity));
		folder.mkdirs();
		// The file is named by the hash of the image name, so an adapter that hashes strImage
		// finds it.
		Files.write(new File(folder, Util.getHashCode("card_a.png")).toPath(), Util.getByteEncrypt(png.toByteArray()));

		// Three cases: count 3 with a real image, count 0, and count 1 whose file does not exist.
		show(card(3, "card_a.png"), card(0, "card_b.png"), card(1, "missing.png"));

		ImageView image = (ImageView) cell(0, R.id.iv_card);
		// Glide decodes away from the main thread, so this sleeps and drains the main looper up to
		// 100 times, about two seconds. It stops once the height is 140: the scale 140 / 40 = 3.5
		// turns width 20 into 70.
		for (int i = 0; i < 100 && (image.getDrawable() == null || image.getDrawable().getIntrinsicHeight() != 140); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The 20x40 picture, fitted into the 100x140 cell.
		assertEquals(70, image.getDrawable().getIntrinsicWidth());
		assertEquals(140, image.getDrawable().getIntrinsicHeight());
		// The label is "X" followed by the use count.
		assertEquals("X3", ((TextView) cell(0, R.id.tv_link)).getText().toString());
		assertEquals(View.GONE, cell(0, R.id.iv_empty).getVisibility());

		// A zero count shows only the placeholder; the image and the label are hidden.
		assertEquals(View.VISIBLE, cell(1, R.id.iv_empty).getVisibility());
		assertEquals(View.GONE, cell(1, R.id.iv_card).getVisibility());
		assertEquals(View.GONE, cell(1, R.id.tv_link).getVisibility());

		// A missing file leaves the image empty, but the row is still shown, with the label X1.
		assertNull(((ImageView) cell(2, R.id.iv_card)).getDrawable());
		assertEquals("X1", ((TextView) cell(2, R.id.tv_link)).getText().toString());
	}

	@Test
	public void tapGivesThePosition() {
		CardListAdapter adapter = show(card(0, "a"), card(0, "b"));
		final List<Integer> taps = new ArrayList<>();
		// The listener receives the adapter position of the tapped row.
		adapter.setOnItemClickListener(position -> taps.add(position));

		// The tap goes to the lay_touch view of the second row, so 1 is expected.
		cell(1, R.id.lay_touch).performClick();
		assertEquals(Arrays.asList(1), taps);
	}

	@Test
	public void changingTheListRedrawsTheRows() {
		CardListAdapter adapter = show(card(2, "a"), card(0, "b"));

		// After the first card is deleted, card b, with count 0, becomes row 0 and shows the
		// placeholder.
		adapter.deleteItem(0);
		// Each change is laid out again before checking, so the RecyclerView rebuilds its
		// children.
		layout();
		assertEquals(1, recyclerView.getChildCount());
		assertEquals(View.VISIBLE, cell(0, R.id.iv_empty).getVisibility());

		CardData added = card(5, "c");
		// add appends the card, so it lands at position 1, and getItem returns that same object.
		adapter.add(Arrays.asList(added));
		layout();
		assertEquals(2, recyclerView.getChildCount());
		assertEquals("X5", ((TextView) cell(1, R.id.tv_link)).getText().toString());
		assertSame(added, adapter.getItem(1));

		// clear leaves no rows at all.
		adapter.clear();
		layout();
		assertEquals(0, recyclerView.getChildCount());
	}
}
