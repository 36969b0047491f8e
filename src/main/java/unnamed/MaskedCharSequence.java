/*
 * View over the source text that keeps its length but returns the transformation's masking
 * character at every index, so the field shows that character repeated.
 */
package unnamed;

class MaskedCharSequence implements CharSequence {
    final MaskPasswordTransformation transformation;
    private CharSequence source;

    public MaskedCharSequence(MaskPasswordTransformation maskpasswordtransformation, CharSequence charsequence) {
        super();

        transformation = maskpasswordtransformation;
        source = charsequence;
    }

    @Override
    public int length() {
        return source.length();
    }

    public char charAt(int index) {
        return transformation.password.charAt(0);
    }

    public CharSequence subSequence(int start, int end) {
        // Slices stay masked because they are wrapped again with the same transformation.
        return new MaskedCharSequence(transformation, source.subSequence(start, end));
    }
}
