/*
 * Bridges chooser dialog choices to an ImageSlotView: camera starts takePhoto and gallery starts
 * pickPhoto.
 */
package com.meltetec.daybyday.view;

final class ChooserListenerAdapter implements ChooserListener {
	
	final ImageSlotView slotView;
    
	ChooserListenerAdapter(ImageSlotView slotView) {
		this.slotView = slotView;
	}

	@Override
	public final void onCamera() {
		slotView.takePhoto();
	}

	@Override
	public final void onGallery() {
		slotView.pickPhoto();
	}
}
