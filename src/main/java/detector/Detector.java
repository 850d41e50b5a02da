package detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.WhiteRectangleDetector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

public final class Detector {
   public final BitMatrix image;
   public final WhiteRectangleDetector finder;

   public Detector(BitMatrix image) throws NotFoundException {
      this.image = image;
      this.finder = new WhiteRectangleDetector(image);
   }

   // Shifts the point by one pixel away from the given center.
   public static ResultPoint expandPoint(ResultPoint point, float centerX, float centerY) {
      float x = point.getX();
      float y = point.getY();
      float newX = x + 1.0F;
      if (x < centerX) {
         newX = x - 1.0F;
      }

      float newY = 1.0F + y;
      if (y < centerY) {
         newY = y - 1.0F;
      }

      return new ResultPoint(newX, newY);
   }

   public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
      GridSampler sampler = GridSampler.getInstance();
      float width = dimensionX;
      float height = dimensionY;
      height -= 0.5F;
      return sampler.sampleGrid(image, dimensionX, dimensionY, 0.5F, 0.5F, width - 0.5F, 0.5F, width - 0.5F, height, 0.5F, height, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
   }

   public static ResultPoint interpolatePoint(ResultPoint from, ResultPoint to, int divisions) {
      float deltaX = to.getX() - from.getX();
      float stepY = (to.getY() - from.getY()) / (divisions + 1);
      float parts = divisions + 1;
      return new ResultPoint(from.getX() + deltaX / parts, from.getY() + stepY);
   }

   // Estimates the fourth corner from the other three; returns null if no candidate lies inside the image.
   public final ResultPoint findAlignment(ResultPoint[] corners) {
      ResultPoint pointA = corners[0];
      ResultPoint pointB = corners[1];
      ResultPoint pointC = corners[2];
      ResultPoint pointD = corners[3];
      int transitionsAD = this.countTransitions(pointA, pointD);
      int transitionsBD = this.countTransitions(pointB, pointD);
      ResultPoint shiftedA = interpolatePoint(pointA, pointB, (transitionsBD + 1) * 4);
      ResultPoint shiftedC = interpolatePoint(pointC, pointB, (transitionsAD + 1) * 4);
      int transitionsShiftedA = this.countTransitions(shiftedA, pointD);
      int transitionsShiftedC = this.countTransitions(shiftedC, pointD);
      float baseX = pointD.getX();
      float deltaX = pointC.getX() - pointB.getX();
      float parts = transitionsShiftedA + 1;
      float candidateY = pointD.getY() + ((pointC.getY() - pointB.getY()) / parts);
      ResultPoint candidateFromC = new ResultPoint(baseX + deltaX / parts, candidateY);
      baseX = pointD.getX();
      deltaX = pointA.getX() - pointB.getX();
      int partsA = transitionsShiftedC + 1;
      candidateY = pointD.getY() + ((pointA.getY() - pointB.getY()) / partsA);
      ResultPoint candidateFromA = new ResultPoint(baseX + deltaX / partsA, candidateY);
      if (!this.isInImage(candidateFromC)) {
         return this.isInImage(candidateFromA) ? candidateFromA : null;
      } else if (!this.isInImage(candidateFromA)) {
         return candidateFromC;
      } else {
         int sumFromC = this.countTransitions(shiftedA, candidateFromC) + this.countTransitions(shiftedC, candidateFromC);
         int shiftedAToFromA = this.countTransitions(shiftedA, candidateFromA);
         return sumFromC > shiftedAToFromA + this.countTransitions(shiftedC, candidateFromA) ? candidateFromC : candidateFromA;
      }
   }

   public DetectorResult detect() throws NotFoundException {
      ResultPoint[] corners = this.rotateCorners(this.orderCorners(this.finder.detect()));
      corners[3] = this.findAlignment(corners);
      if (corners[3] == null) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         corners = this.expandCorners(corners);
         ResultPoint topLeft = corners[0];
         ResultPoint bottomLeft = corners[1];
         ResultPoint bottomRight = corners[2];
         ResultPoint topRight = corners[3];
         int transitionsTop = this.countTransitions(topLeft, topRight);
         int dimensionTop = transitionsTop + 1;
         int transitionsRight = this.countTransitions(bottomRight, topRight);
         int dimensionRight = transitionsRight + 1;
         if ((dimensionTop & 1) == 1) {
            dimensionTop = transitionsTop + 2;
         }

         if ((dimensionRight & 1) == 1) {
            dimensionRight = transitionsRight + 2;
         }

         // Nearly square symbols are sampled as a square grid.
         if (dimensionTop * 4 < dimensionRight * 6 && dimensionRight * 4 < dimensionTop * 6) {
            dimensionTop = Math.max(dimensionTop, dimensionRight);
            dimensionRight = dimensionTop;
         }

         return new DetectorResult(sampleGrid(this.image, topLeft, bottomLeft, bottomRight, topRight, dimensionTop, dimensionRight), new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
      }
   }

   // Reorders the four corners by comparing the transition counts along their sides.
   public final ResultPoint[] orderCorners(ResultPoint[] corners) {
      ResultPoint pointA = corners[0];
      ResultPoint pointB = corners[1];
      ResultPoint pointD = corners[3];
      ResultPoint pointC = corners[2];
      int transitionsAB = this.countTransitions(pointA, pointB);
      int transitionsBD = this.countTransitions(pointB, pointD);
      int transitionsDC = this.countTransitions(pointD, pointC);
      int transitionsCA = this.countTransitions(pointC, pointA);
      ResultPoint[] ordered = new ResultPoint[]{pointC, pointA, pointB, pointD};
      if (transitionsAB > transitionsBD) {
         ordered[0] = pointA;
         ordered[1] = pointB;
         ordered[2] = pointD;
         ordered[3] = pointC;
         transitionsAB = transitionsBD;
      }

      if (transitionsAB > transitionsDC) {
         ordered[0] = pointB;
         ordered[1] = pointD;
         ordered[2] = pointC;
         ordered[3] = pointA;
      } else {
         transitionsDC = transitionsAB;
      }

      if (transitionsDC > transitionsCA) {
         ordered[0] = pointD;
         ordered[1] = pointC;
         ordered[2] = pointA;
         ordered[3] = pointB;
      }

      return ordered;
   }

   public final ResultPoint[] rotateCorners(ResultPoint[] corners) {
      ResultPoint pointA = corners[0];
      ResultPoint pointB = corners[1];
      ResultPoint pointC = corners[2];
      ResultPoint pointD = corners[3];
      int divisions = (this.countTransitions(pointA, pointD) + 1) * 4;
      ResultPoint shiftedB = interpolatePoint(pointB, pointC, divisions);
      ResultPoint shiftedC = interpolatePoint(pointC, pointB, divisions);
      if (this.countTransitions(shiftedB, pointA) < this.countTransitions(shiftedC, pointD)) {
         corners[0] = pointA;
         corners[1] = pointB;
         corners[2] = pointC;
         corners[3] = pointD;
      } else {
         corners[0] = pointB;
         corners[1] = pointC;
         corners[2] = pointD;
         corners[3] = pointA;
      }

      return corners;
   }

   public final boolean isInImage(ResultPoint point) {
      return point.getX() >= 0.0F && point.getX() <= this.image.getWidth() - 1 && point.getY() > 0.0F && point.getY() <= this.image.getHeight() - 1;
   }

   public final ResultPoint[] expandCorners(ResultPoint[] corners) {
      ResultPoint pointA = corners[0];
      ResultPoint pointB = corners[1];
      ResultPoint pointC = corners[2];
      ResultPoint pointD = corners[3];
      int transitionsAD = this.countTransitions(pointA, pointD);
      ResultPoint shiftedA = interpolatePoint(pointA, pointB, (this.countTransitions(pointC, pointD) + 1) * 4);
      ResultPoint shiftedC = interpolatePoint(pointC, pointB, (transitionsAD + 1) * 4);
      int transitionsShiftedA = this.countTransitions(shiftedA, pointD);
      int transitionsShiftedC = this.countTransitions(shiftedC, pointD);
      int dimensionA = transitionsShiftedA + 1;
      int dimensionC = transitionsShiftedC + 1;
      if ((dimensionA & 1) == 1) {
         dimensionA = transitionsShiftedA + 2;
      }

      if ((dimensionC & 1) == 1) {
         dimensionC = transitionsShiftedC + 2;
      }

      float centerX = (pointA.getX() + pointB.getX() + pointC.getX() + pointD.getX()) / 4.0F;
      float centerY = (pointA.getY() + pointB.getY() + pointC.getY() + pointD.getY()) / 4.0F;
      pointA = expandPoint(pointA, centerX, centerY);
      pointB = expandPoint(pointB, centerX, centerY);
      ResultPoint expandedC = expandPoint(pointC, centerX, centerY);
      pointD = expandPoint(pointD, centerX, centerY);
      return new ResultPoint[]{interpolatePoint(interpolatePoint(pointA, pointB, dimensionC * 4), pointD, dimensionA * 4), interpolatePoint(interpolatePoint(pointB, pointA, dimensionC * 4), expandedC, dimensionA * 4), interpolatePoint(interpolatePoint(expandedC, pointD, dimensionC * 4), pointB, dimensionA * 4), interpolatePoint(interpolatePoint(pointD, expandedC, dimensionC * 4), pointA, dimensionA * 4)};
   }

   // Counts black/white changes along the line between two points (Bresenham walk).
   public final int countTransitions(ResultPoint from, ResultPoint to) {
      int fromX = (int)from.getX();
      int fromY = (int)from.getY();
      int toX = (int)to.getX();
      int toY = Math.min(this.image.getHeight() - 1, (int)to.getY());
      boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

      if (steep) {
         int temp = fromX;
         fromX = fromY;
         fromY = temp;
         temp = toX;
         toX = toY;
         toY = temp;
      }

      int dx = Math.abs(toX - fromX);
      int dy = Math.abs(toY - fromY);
      int error = -dx / 2;
      int yStep = fromY < toY ? 1 : -1;
      int xStep = fromX < toX ? 1 : -1;

      int transitions = 0;
      boolean inBlack = this.image.get(steep ? fromY : fromX, steep ? fromX : fromY);

      for(int x = fromX, y = fromY; x != toX; x += xStep) {
         boolean isBlack = this.image.get(steep ? y : x, steep ? x : y);
         if (isBlack != inBlack) {
            transitions++;
            inBlack = isBlack;
         }

         error += dy;
         if (error > 0) {
            if (y == toY) {
               return transitions;
            }

            y += yStep;
            error -= dx;
         }
      }

      return transitions;
   }
}
