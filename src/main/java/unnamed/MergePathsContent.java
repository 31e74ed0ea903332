/*
 * Combines the path contents that come before it in a list into one Path, either by appending them
 * or by applying a Path.Op. visit must run first, because it moves those contents into this
 * object. getPath then rebuilds resultPath from them on every call, resetting the three reused
 * Path fields before each rebuild.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import com.airbnb.lottie.animation.content.ContentGroup;

/**
 * Path.op, which applyOp uses, requires API level 19.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePathsContent implements PathContent, ListIteratorVisitor {

  public final Path tempPath = new Path();
  public final Path opPath = new Path();
  public final Path resultPath = new Path();

  public final String name;
  public final MergePaths mergePaths;
  public final List<PathContent> contents = new ArrayList<>();

  public MergePathsContent(MergePaths mergePaths) {
    this.name = mergePaths.c();
    this.mergePaths = mergePaths;
  }

  /**
   * Puts contents 1 through n-1 into opPath and content 0 into tempPath, then stores tempPath op
   * opPath in resultPath; with REVERSE_DIFFERENCE the result is opPath minus tempPath. Group
   * children are first transformed by their group's matrix. At least one content is needed, since
   * get(0) throws on an empty list.
   */
  public final void applyOp(Path.Op op) {
    opPath.reset();
    tempPath.reset();

    for (int i = contents.size() - 1; i >= 1; i--) {
      PathContent content = contents.get(i);
      if (content instanceof ContentGroup) {
        ContentGroup contentGroup = (ContentGroup) content;
        List<PathContent> pathList = contentGroup.getPathContents();
        for (int j = pathList.size() - 1; j >= 0; j--) {
          Path path = pathList.get(j).getPath();
          path.transform(contentGroup.getMatrix());
          opPath.addPath(path);
        }
      } else {
        opPath.addPath(content.getPath());
      }
    }

    PathContent lastContent = contents.get(0);
    if (lastContent instanceof ContentGroup) {
      ContentGroup contentGroup = (ContentGroup) lastContent;
      List<PathContent> pathList = contentGroup.getPathContents();
      for (int j = 0; j < pathList.size(); j++) {
        Path path = pathList.get(j).getPath();
        path.transform(contentGroup.getMatrix());
        tempPath.addPath(path);
      }
    } else {
      tempPath.set(lastContent.getPath());
    }

    resultPath.op(tempPath, opPath, op);
  }

  /**
   * Appends every content path to resultPath without any boolean operation.
   */
  public final void mergeContents() {
    for (int i = 0; i < contents.size(); i++) {
      resultPath.addPath(contents.get(i).getPath());
    }
  }

  @Override
  public void setContents(List contentsBefore, List contentsAfter) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override
  public Path getPath() {
    resultPath.reset();

    // When d() is true, the path that was just reset is returned empty.
    if (mergePaths.d()) {
      return resultPath;
    }

    switch (mergePaths.b()) {
      case MERGE:
        mergeContents();
        break;
      case ADD:
        applyOp(Path.Op.UNION);
        break;
      case SUBTRACT:
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyOp(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyOp(Path.Op.XOR);
        break;
    }

    return resultPath;
  }

  @Override
  public void visit(ListIterator iterator) {
    // Skip back to this content's own position
    while (iterator.hasPrevious() && iterator.previous() != this) {
    }

    // Walking backwards, each earlier PathContent is moved out of the list into contents, so the
    // nearest one ends up at index 0: a list of A, B, this gives contents B, A. Each element
    // reached must be an AnimatedLayer, or the cast throws.
    while (iterator.hasPrevious()) {
      AnimatedLayer content = (AnimatedLayer) iterator.previous();
      if (content instanceof PathContent) {
        contents.add((PathContent) content);
        iterator.remove();
      }
    }
  }
}
