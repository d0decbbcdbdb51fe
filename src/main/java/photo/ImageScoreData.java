/*
 * Wraps a native record of five double scores, read and written through native accessors. Equality
 * checks each score with primitive double comparison in a fixed order, hashing boxes the same five
 * values in that order, and the text form lists them.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class ImageScoreData implements Seq.Proxy {
	static {
		// Makes sure Photo's static setup, including native initialisation, runs before any use of
		// this class.
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts an existing native record by its number and registers the proxy with Seq.
	 */
	ImageScoreData(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public ImageScoreData() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native double getFaceScore();

	public final native void setFaceScore(double v);

	public final native double getMeaninglessScore();

	public final native void setMeaninglessScore(double v);

	public final native double getQualityScore();

	public final native void setQualityScore(double v);

	public final native double getScore();

	public final native void setScore(double v);

	public final native double getSharpnessScore();

	public final native void setSharpnessScore(double v);

	@Override
	public boolean equals(Object o) {
		// Compares FaceScore, MeaninglessScore, QualityScore, Score, then SharpnessScore with ==,
		// returning false at the first pair that differs and skipping the remaining native reads.
		if (o == null || !(o instanceof ImageScoreData)) {
			return false;
		}
		ImageScoreData that = (ImageScoreData) o;
		boolean eq = true;
		{
			double thisFaceScore = this.getFaceScore();
			double thatFaceScore = that.getFaceScore();
			eq = (thisFaceScore == thatFaceScore);
		}
		if (eq == false) {
			return false;
		}
		{
			double thisMeaninglessScore = this.getMeaninglessScore();
			double thatMeaninglessScore = that.getMeaninglessScore();
			eq = (thisMeaninglessScore == thatMeaninglessScore);
		}
		if (eq == false) {
			return false;
		}
		{
			double thisQualityScore = this.getQualityScore();
			double thatQualityScore = that.getQualityScore();
			eq = (thisQualityScore == thatQualityScore);
		}
		if (eq == false) {
			return false;
		}
		{
			double thisScore = this.getScore();
			double thatScore = that.getScore();
			eq = (thisScore == thatScore);
		}
		if (eq == false) {
			return false;
		}
		{
			double thisSharpnessScore = this.getSharpnessScore();
			double thatSharpnessScore = that.getSharpnessScore();
			eq = (thisSharpnessScore == thatSharpnessScore);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Each double is boxed to Double before hashing, so Arrays.hashCode combines
		// Double.hashCode of every score in this order.
		return Arrays.hashCode(new Object[] { getFaceScore(), getMeaninglessScore(), getQualityScore(), getScore(), getSharpnessScore() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ImageScoreData").append("{");
		// Doubles print in Java's standard form, so a score of 1 shows as 1.0, and each is
		// followed by a comma.
		b.append("FaceScore:").append(getFaceScore()).append(",");
		b.append("MeaninglessScore:").append(getMeaninglessScore()).append(",");
		b.append("QualityScore:").append(getQualityScore()).append(",");
		b.append("Score:").append(getScore()).append(",");
		b.append("SharpnessScore:").append(getSharpnessScore()).append(",");
		return b.append("}").toString();
	}
}
