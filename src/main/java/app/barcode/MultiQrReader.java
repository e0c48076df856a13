package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.multi.qrcode.detector.MultiDetector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;

import com.google.zxing.qrcode.QRCodeReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

/**
 * This implementation can detect and decode multiple QR Codes in an image.
 */
public final class MultiQrReader extends QRCodeReader implements MultipleBarcodeReader {

  /**
   * Shared zero-length array returned when nothing decodes, so callers get an empty array rather
   * than null.
   */
  public static final Result[] EMPTY_RESULTS = new Result[0];

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
    // Each detected symbol is decoded independently; one failure does not abort the others.
    List<Result> results = new ArrayList<>();
    MultiDetector detector = new MultiDetector(image.getBlackMatrix());

    for (DetectorResult detectorResult : detector.detectMulti(hints)) {
      try {
        // A ReaderException here drops only this symbol; the loop carries on with the next
        // detector result.
        DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
        ResultPoint[] points = detectorResult.getPoints();
        // If the code was mirrored, correct the points.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
          ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        // Points are already mirror-corrected at this point, so the result carries the corrected
        // positions.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
          result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
          result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        results.add(result);
      } catch (ReaderException ignored) {
        // ignore and continue
      }
    }

    // With no decoded symbols the merge step is skipped entirely.
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      // Merging may append one extra combined result after all the individual ones.
      results = MultiQrReader.mergeStructuredAppend(results);
      return results.toArray(new Result[results.size()]);
    }
  }

  /**
   * The merged result has no single location, so it is given this empty point array.
   */
  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  /**
   * Looks for Structured Append segments in a List of Results and if
   * found, combines them together to produce the final Result with the
   * raw and text segments and other metadata.
   * @param results Results, each of which may be an element of a
   * structured append sequence.
   * @return either the input List or a new List with all the input
   * Results followed by a new result containing the concatenated data.
   */
  public static List<Result> mergeStructuredAppend(List<Result> results) {
    // A single scan first; if no result carries a sequence number, the input list itself is
    // returned unchanged.
    boolean hasSA = false;

    // first, start by examining each result
    for (Result result : results) {
      Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
      if (metadata.containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        hasSA = true;
        break;
      }
    }

    // if hasSA is false, short-circuit
    if (!hasSA) {
      return results;
    }

    // else split the array into:
    //   first, a List of Results to return
    //   second, a List of the Structured Append Results
    List<Result> newResults = new ArrayList<Result>();
    List<Result> saResults = new ArrayList<Result>();

    // Every input result is kept, including the sequence members, so callers see both the pieces
    // and the combined one.
    for (Result result : results) {
      newResults.add(result);

      Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
      if (metadata.containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        saResults.add(result);
      }
    }

    // sort and concatenate the SA list items
    Collections.sort(saResults, new StructuredAppendComparator());

    // First pass only sizes the buffers; the second pass copies, so both passes must walk
    // saResults in the same sorted order.
    StringBuilder concatedText = new StringBuilder();
    int rawBytesLen = 0;
    int byteSegmentLength = 0;
    for (Result saResult : saResults) {
      concatedText.append(saResult.getText());
      // Every sequence member is assumed to have non-null raw bytes; a null here would throw.
      rawBytesLen += saResult.getRawBytes().length;
      
      Map<ResultMetadataType, Object> metadata = saResult.getResultMetadata();
      if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
    	  
    	  for (byte[] segment : (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS)) {
              byteSegmentLength += segment.length;
            }

      }
    }

    // Example: members with 10 and 7 raw bytes give a 17-byte array, first member's bytes at
    // offset 0, second's at offset 10.
    byte[] newRawBytes = new byte[rawBytesLen];
    byte[] newByteSegment = new byte[byteSegmentLength];
    int newRawBytesIndex = 0;
    int byteSegmentIndex = 0;
    for (Result saResult : saResults) {
      System.arraycopy(saResult.getRawBytes(), 0, newRawBytes, newRawBytesIndex,
          saResult.getRawBytes().length);
      newRawBytesIndex += saResult.getRawBytes().length;
      
      Map<ResultMetadataType, Object> metadata = saResult.getResultMetadata();
      if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
    	  
    	  for (byte[] segment : (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS)) {
              System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
              byteSegmentIndex += segment.length;
          }
      }
      
    }

    Result newResult = new Result(concatedText.toString(), newRawBytes, EMPTY_POINTS, BarcodeFormat.QR_CODE);
    // Byte segment metadata is added only when at least one member had non-empty segments; the
    // combined list holds one array.
    if (byteSegmentLength > 0) {
    	List<byte[]> byteSegmentList = new ArrayList<byte[]>();
    	byteSegmentList.add(newByteSegment);
        newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
    	
	}
    newResults.add(newResult);

    return newResults;
  }

  /**
   * Orders Structured Append Results by the sequence number.
   */
  public static final class StructuredAppendComparator implements Comparator<Result>,Serializable {
    /**
     * Duplicate sequence numbers compare equal, and since Collections.sort is stable they keep
     * their decode order.
     */
    @Override
    public int compare(Result a, Result b) {
      // Assume that the sequence numbers are Integers
      int aNumber = ((Integer) a.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)).intValue();
      // Both values must be non-null Integers, or unboxing throws; only results holding the key
      // are ever compared here.
      int bNumber = (Integer) b.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      if (aNumber < bNumber) {
        return -1;
      } else if (aNumber > bNumber) {
        return 1;
      }
      return 0;
    }
  }

}
